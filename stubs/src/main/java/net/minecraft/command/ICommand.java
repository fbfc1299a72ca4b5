/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraft.command;

import java.util.List;

import net.minecraft.util.BlockPos;

public interface ICommand extends Comparable<ICommand> {
    /** Name. */
    String func_71517_b();

    /** Usage line. */
    String func_71518_a(ICommandSender sender);

    /** Aliases. */
    List<String> func_71514_a();

    /** Run. */
    void func_71515_b(ICommandSender sender, String[] args) throws CommandException;

    /** May the sender use it. */
    boolean func_71519_b(ICommandSender sender);

    /** Tab completions for the last argument; null for none. */
    List<String> func_180525_a(ICommandSender sender, String[] args, BlockPos pos);

    /** Is the argument at index a player name. */
    boolean func_82358_a(String[] args, int index);
}
