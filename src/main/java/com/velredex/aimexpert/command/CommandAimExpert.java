/*
 * A client-only chat command, also reachable as "ae", that dispatches on its first argument. It
 * can open the GUI through the proxy, accept or decline a share offer by numeric id, copy a
 * template as JSON to the clipboard, paste one from it, or share a template with an optional
 * recipient. Missing or unrecognised subcommands print the help text. Tab completion offers the
 * subcommands for the first argument, and template names for the second argument of copy and
 * share.
 */
package com.velredex.aimexpert.command;

import com.velredex.aimexpert.AimExpert;
import com.velredex.aimexpert.crosshair.TemplateManager;
import com.velredex.aimexpert.i18n.Lang;
import com.velredex.aimexpert.share.ShareManager;
import com.velredex.aimexpert.util.ChatHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class CommandAimExpert implements ICommand {
    @Override
    public String func_71517_b() {
        return "aimexpert";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/aimexpert <open|accept|decline|copy|paste|share> [value]";
    }

    @Override
    public List<String> func_71514_a() {
        List<String> aliases = new ArrayList<String>();
        aliases.add("ae");
        return aliases;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) throws CommandException {
        // A bare command prints help instead of throwing a usage error.
        if (args.length < 1) {
            ChatHelper.send(Lang.get("command.help"));
            return;
        }

        // Lowercasing makes the subcommand case-insensitive, so "OPEN" and "Gui" both open the
        // GUI; "gui" works even though it is not in the usage string.
        String op = args[0].toLowerCase();
        if ("open".equals(op) || "gui".equals(op)) {
            AimExpert.proxy.openGui();
            return;
        }
        if ("accept".equals(op) || "decline".equals(op)) {
            if (args.length < 2) {
                ChatHelper.send(Lang.get("command.help"));
                return;
            }
            int offerId;
            // A non-numeric id such as "/ae accept abc" gets the share.gone message and goes no
            // further.
            try {
                offerId = Integer.parseInt(args[1]);
            } catch (NumberFormatException error) {
                ChatHelper.send(Lang.get("share.gone"));
                return;
            }
            if ("accept".equals(op)) ShareManager.accept(offerId);
            else ShareManager.decline(offerId);
            return;
        }
        if ("copy".equals(op)) {
            // Without a second argument, copy uses the active template's name.
            String name = args.length > 1 ? args[1] : TemplateManager.getActiveName();
            ShareManager.copyJsonToClipboard(name);
            return;
        }
        if ("paste".equals(op)) {
            ShareManager.importJsonFromClipboard();
            return;
        }
        if ("share".equals(op)) {
            if (args.length < 2) {
                ChatHelper.send(Lang.get("command.usage"));
                return;
            }
            // A missing third argument becomes an empty recipient string.
            ShareManager.share(args[1], args.length > 2 ? args[2] : "");
            return;
        }
        // Any unrecognised subcommand falls through to the help text.
        ChatHelper.send(Lang.get("command.help"));
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return true;
    }

    @Override
    public List<String> func_180525_a(ICommandSender sender, String[] args, BlockPos pos) {
        // For the first argument, the fixed subcommand list is filtered by what has been typed so
        // far. "gui" is not offered here.
        if (args.length == 1) {
            List<String> out = new ArrayList<String>();
            out.add("open");
            out.add("accept");
            out.add("decline");
            out.add("copy");
            out.add("paste");
            out.add("share");
            return filter(args[0], out);
        }
        // The subcommand check here is case-insensitive, matching the lowercasing done in the
        // execute method.
        if (args.length == 2 && ("copy".equalsIgnoreCase(args[0]) || "share".equalsIgnoreCase(args[0]))) {
            return filter(args[1], TemplateManager.getNames());
        }
        return null;
    }

    @Override
    public boolean func_82358_a(String[] args, int index) {
        return index == 2;
    }

    @Override
    public int compareTo(ICommand other) {
        // Commands are ordered by comparing their name strings.
        return func_71517_b().compareTo(other.func_71517_b());
    }

    /**
     * Keeps the values whose lowercase form starts with the lowercase prefix, preserving their
     * original casing and order. For example, "Sh" keeps "share", and a null prefix keeps
     * everything.
     */
    private static List<String> filter(String prefix, List<String> values) {
        List<String> out = new ArrayList<String>();
        String lower = prefix == null ? "" : prefix.toLowerCase();
        for (String value : values) {
            if (value.toLowerCase().startsWith(lower)) out.add(value);
        }
        return out;
    }
}
