/*
 * A client-only /shareaim command that takes a template name and an optional player. It checks
 * that TemplateManager knows the template before passing the name and the recipient (empty when
 * omitted) to ShareManager. Tab completion offers template names for the first argument, and for
 * the second the names of the EntityPlayer entries in mc.field_71441_e.field_73010_i.
 */
package com.velredex.aimexpert.command;

import com.velredex.aimexpert.crosshair.TemplateManager;
import com.velredex.aimexpert.i18n.Lang;
import com.velredex.aimexpert.share.ShareManager;
import com.velredex.aimexpert.util.ChatHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class CommandShareAim implements ICommand {
    @Override
    public String func_71517_b() {
        return "shareaim";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/shareaim <template> [player]";
    }

    @Override
    public List<String> func_71514_a() {
        return new ArrayList<String>();
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) throws CommandException {
        // With no arguments, it prints usage and shares nothing.
        if (args.length < 1) {
            ChatHelper.send(Lang.get("command.usage"));
            return;
        }
        String name = args[0];
        String recipient = args.length > 1 ? args[1] : "";
        // An unknown template name is reported back by name, and ShareManager is never called.
        if (!TemplateManager.exists(name)) {
            ChatHelper.send(Lang.get("command.unknownTemplate", name));
            return;
        }
        ShareManager.share(name, recipient);
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return true;
    }

    @Override
    public List<String> func_180525_a(ICommandSender sender, String[] args, BlockPos pos) {
        if (args.length == 1) return filter(args[0], TemplateManager.getNames());
        if (args.length == 2) {
            List<String> players = new ArrayList<String>();
            Minecraft mc = Minecraft.func_71410_x();
            // When mc.field_71441_e is null, the player list stays empty, so the second argument
            // completes to nothing.
            if (mc.field_71441_e != null) {
                for (EntityPlayer player : mc.field_71441_e.field_73010_i) players.add(player.func_70005_c_());
            }
            return filter(args[1], players);
        }
        return null;
    }

    @Override
    public boolean func_82358_a(String[] args, int index) {
        // Returns true only for index 1.
        return index == 1;
    }

    @Override
    public int compareTo(ICommand other) {
        return func_71517_b().compareTo(other.func_71517_b());
    }

    /**
     * Null-tolerant prefix filter: a null list gives an empty result, null entries are skipped and
     * a null prefix matches all. For example, "al" keeps "Alex", since case is ignored and the
     * order is kept.
     */
    private static List<String> filter(String prefix, List<String> values) {
        List<String> out = new ArrayList<String>();
        if (values == null) return out;
        String lower = prefix == null ? "" : prefix.toLowerCase();
        for (String value : values) {
            if (value != null && value.toLowerCase().startsWith(lower)) out.add(value);
        }
        return out;
    }
}
