/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraftforge.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;

/** The client's own commands, run from the chat bar by name or alias. */
public class ClientCommandHandler {
    public static final ClientCommandHandler instance = new ClientCommandHandler();

    private final Map<String, ICommand> commands = new LinkedHashMap<String, ICommand>();

    /** Registers a command under its name and aliases. */
    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        for (String alias : command.func_71514_a()) {
            if (!commands.containsKey(alias)) commands.put(alias, command);
        }
        return command;
    }

    /** Runs "/name args"; false when no such client command exists. */
    public boolean executeCommand(ICommandSender sender, String line) throws CommandException {
        String[] words = split(line);
        ICommand command = commands.get(words[0]);
        // An unknown or disallowed command gives false here, and a CommandException propagates.
        // Forge's handler returns an int, posts a CommandEvent and reports command errors in chat
        // instead of throwing.
        if (command == null || !command.func_71519_b(sender)) return false;
        command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    /**
     * Completions for the last word of a typed line: command names for the first word, else what
     * the command offers for its arguments.
     */
    public List<String> getTabCompletions(ICommandSender sender, String line) {
        String[] words = split(line);
        List<String> out = new ArrayList<String>();
        if (words.length == 1) {
            for (String name : commands.keySet()) {
                if (name.startsWith(words[0])) out.add("/" + name);
            }
            return out;
        }
        ICommand command = commands.get(words[0]);
        if (command == null) return out;
        List<String> offered = command.func_180525_a(sender, Arrays.copyOfRange(words, 1, words.length), null);
        if (offered != null) out.addAll(offered);
        return out;
    }

    /** Drops the leading slash; a trailing space starts an empty last word. */
    private static String[] split(String line) {
        String body = line.startsWith("/") ? line.substring(1) : line;
        return body.split(" ", -1);
    }
}
