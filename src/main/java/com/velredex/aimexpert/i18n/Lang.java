/*
 * Resolves display text for string keys in either English or Simplified Chinese. The static block
 * fills two maps through put, so every registered key gets both an English and a Chinese entry.
 * setLanguage decides which map get reads first. get falls back to the English map and then to the
 * key itself. The varargs get runs that result through String.format. All state is static, so the
 * chosen language applies to every caller, and it starts as English until setLanguage is called.
 */
package com.velredex.aimexpert.i18n;

import java.util.HashMap;
import java.util.Map;

/**
 * Tiny translation helper with built-in English and Chinese strings.
 */
public final class Lang
{
    /**
     * The exact code that selects Chinese; setLanguage compares against it case-sensitively.
     */
    public static final String ZH_CN = "zh_CN";
    public static final String EN_US = "en_US";

    /**
     * English text per key; get also reads it as the fallback when the Chinese map has no entry.
     */
    private static final Map<String, String> EN = new HashMap<>();
    /**
     * Chinese text per key, filled only by put alongside the English map.
     */
    private static final Map<String, String> ZH = new HashMap<>();

    /**
     * Holds only ZH_CN or EN_US, because setLanguage maps every other input to EN_US.
     */
    private static String language = EN_US;

    private Lang()
    {
    }

    public static void setLanguage(final String code)
    {
        // Calling equals on the constant tolerates a null code. Any other value, such as null,
        // "zh_cn" or "en_GB", falls back to English.
        language = ZH_CN.equals(code) ? ZH_CN : EN_US;
    }

    public static String getLanguage()
    {
        return language;
    }

    public static boolean isChinese()
    {
        // Used by get to choose which map to read first.
        return ZH_CN.equals(language);
    }

    public static String get(final String key)
    {
        // Without this early return a null key would reach the final line and come back as null,
        // since it would be returned as its own fallback.
        if (key == null)
        {
            return "";
        }
        // With the language set to zh_CN, get("card.share") finds "分享" here; in English it finds
        // "Share".
        final Map<String, String> map = isChinese() ? ZH : EN;
        String value = map.get(key);
        // The English fallback is reached only when the Chinese map lacks the key. The maps are
        // filled together, so this happens only if they differ.
        if (value == null)
        {
            // Fall back to English, then to the raw key.
            value = EN.get(key);
        }
        // An unregistered key is returned as written, e.g. get("card.unknown") yields
        // "card.unknown", so missing translations show up on screen instead of failing.
        return value == null ? key : value;
    }

    /**
     * Formats the translation with String.format. Keep the number and order
     * of %s the same across languages.
     */
    public static String get(final String key, final Object... args)
    {
        // The text is looked up first, so the active language decides the pattern. For example,
        // get("draw.saved", "Aim") in English yields "Saved as template: Aim". Too few arguments
        // for the %s markers makes String.format throw; extra arguments are ignored.
        return String.format(get(key), args);
    }

    /**
     * Writing both maps in one call keeps the key sets identical. Registering a key a second time
     * overwrites both earlier texts.
     */
    private static void put(final String key, final String en, final String zh)
    {
        EN.put(key, en);
        ZH.put(key, zh);
    }

    /**
     * Runs once when the class loads, so the maps are full before any get call can read them. Keys
     * are grouped by the screen or feature that shows them.
     */
    static
    {
        // Screen
        put("gui.lang", "Language", "语言");
        // A plain hint with no %s, meant for the one-argument get.
        put("gui.hint.close", "Press ESC to close, scroll the mouse wheel to browse", "按 ESC 关闭，滚轮浏览设置");

        // Category cards
        put("card.general", "General", "通用");
        put("card.crosshair", "Crosshair", "准星");
        put("card.gradient", "Gradient", "渐变");
        put("card.dynamic", "Dynamic", "动态");
        put("card.template", "Template", "模板");
        put("card.draw", "Drawing board", "绘画板");
        put("card.share", "Share", "分享");

        // Drawing board
        put("draw.type", "Shape", "图案");
        // Short English labels such as "Nrm" and "Hos" keep type buttons compact; the longer forms
        // live under crosshair.type.
        put("draw.type.normal", "Nrm", "普通");
        put("draw.type.friendly", "Fr", "友好");
        put("draw.type.hostile", "Hos", "敌对");
        put("draw.type.fov", "FOV", "视角");
        put("draw.type.attack", "Atk", "攻击");
        put("draw.size", "Grid size", "网格尺寸");
        put("draw.mirror", "Mirror drawing", "对称绘制");
        put("draw.hint", "Left click draws, right click erases", "左键绘制，右键擦除");
        put("draw.clear", "Clear", "清空");
        put("draw.invert", "Invert", "反色");
        put("draw.copy", "Copy shape", "复制图案");
        put("draw.paste", "Paste shape", "粘贴图案");
        put("draw.copied", "Shape copied", "图案已复制");
        put("draw.nothing", "Nothing to paste yet", "还没有可粘贴的图案");
        put("draw.empty", "Draw some dots first", "请先绘制图案");
        put("draw.name", "Template name", "模板名称");
        put("draw.save", "Save as template", "保存为模板");
        // Takes one argument, the template name, in the same position in both languages.
        put("draw.saved", "Saved as template: %s", "已保存为模板：%s");

        // General page entries
        put("general.blur", "Background blur", "背景模糊");
        put("general.blurStrength", "Blur strength", "模糊强度");
        put("general.animations", "Animations", "过渡动画");
        // The single %s receives the key name. The Chinese text keeps the same single placeholder.
        put("general.keyHint", "Open GUI: %s (Controls menu)", "打开界面：%s（按键设置）");
        // Two placeholders in fixed order, version then author, matching in both languages.
        put("general.about", "AimExpert v%s by %s", "AimExpert v%s 作者 %s");

        // Crosshair page
        put("crosshair.useCustom", "Custom crosshair", "自定义准星");
        put("crosshair.hide", "Hide crosshair", "隐藏准星");
        put("crosshair.size", "Size", "大小");
        put("crosshair.opacity", "Opacity", "不透明度");
        put("crosshair.range", "Trigger range", "触发距离");
        put("crosshair.type.normal", "Normal", "普通");
        put("crosshair.type.friendly", "Friendly mob", "友好生物");
        put("crosshair.type.hostile", "Hostile mob", "敌对生物");
        put("crosshair.type.fov", "FOV movement", "视角移动");
        put("crosshair.type.attack", "Attacking", "攻击");
        put("crosshair.patternHint", "Shapes come from the active template", "图案来自当前模板");
        put("crosshair.players", "Other players", "其他玩家");
        put("crosshair.playersHostile", "Hostile", "敌对");
        put("crosshair.playersFriendly", "Friendly", "友好");
        put("crosshair.playersIgnore", "Ignore", "忽略");
        put("crosshair.outline", "Black outline", "黑色描边");
        // Plain sentence with no placeholders, so it reads the same through either get overload.
        put("crosshair.outlineHint", "The outline turns the color gradient off", "开启描边会自动关闭渐变准星");

        // Gradient page
        put("gradient.enabled", "Gradient crosshair", "渐变准星");
        put("gradient.colorA", "Color A", "颜色 A");
        put("gradient.colorB", "Color B", "颜色 B");
        put("gradient.direction", "Direction", "渐变方向");
        put("gradient.speed", "Gradient speed", "渐变速度");
        // Contains a bare %, which the one-argument get returns as written. The formatting
        // overload would treat "% k" as a format specifier.
        put("gradient.hint", "Applies to every crosshair type, 0% keeps it still", "对所有准星生效，0% 为静止渐变");
        put("gradient.dir.lr", "L\u2192R", "左→右");
        put("gradient.dir.rl", "R\u2192L", "右→左");
        put("gradient.dir.tb", "T\u2192B", "上→下");
        put("gradient.dir.bt", "B\u2192T", "下→上");
        put("gradient.dir.out", "C\u2192O", "中→外");
        put("gradient.dir.in", "O\u2192C", "外→中");

        // Dynamic page
        put("dynamic.enabled", "Dynamic crosshair", "动态准星");
        put("dynamic.fov", "React to FOV movement", "视角移动时变化");
        put("dynamic.attack", "React to attacking", "攻击时变化");
        put("dynamic.breathing", "Attack breathing", "击打呼吸");
        put("dynamic.breathingAmount", "Breathing amount", "呼吸幅度");
        put("dynamic.amount", "Spread amount", "扩散幅度");
        put("dynamic.speed", "Response speed", "响应速度");
        put("dynamic.switch", "Switch animation", "切换动画");
        put("dynamic.duration", "Animation duration", "动画时长");
        put("dynamic.direction", "Direction", "方向");
        put("dynamic.smallToLarge", "Small to large", "由小变大");
        put("dynamic.largeToSmall", "Large to small", "由大变小");
        // The first %s receives the current state and the second the value shown after "x", in the
        // same order in both texts.
        put("dynamic.status", "Now: %s  x%s", "当前：%s  x%s");

        // Template page
        put("template.name", "Template name", "模板名称");
        put("template.list", "Templates", "模板列表");
        put("template.load", "Load", "加载");
        put("template.save", "Save", "保存");
        put("template.delete", "Delete", "删除");
        put("template.local", "Local", "本地");
        put("template.export", "Copy JSON", "复制 JSON");
        put("template.import", "Paste JSON", "粘贴 JSON");
        put("template.reset", "Reset to Local", "恢复本地模板");
        put("template.saved", "Template saved: %s", "模板已保存：%s");
        put("template.loaded", "Template loaded: %s", "已加载模板：%s");
        put("template.deleted", "Template deleted: %s", "已删除模板：%s");
        put("template.invalid", "Invalid template JSON", "模板 JSON 无效");
        put("template.copied", "Template JSON copied to clipboard", "模板 JSON 已复制到剪贴板");
        put("template.copyFailed", "Could not access the clipboard", "无法访问剪贴板");
        put("template.clipboardEmpty", "The clipboard is empty", "剪贴板为空");
        put("template.imported", "Template imported: %s", "已导入模板：%s");
        put("template.emptyName", "Enter a template name first", "请先输入模板名称");
        put("template.notFound", "Template not found: %s", "未找到模板：%s");
        put("template.builtin", "The built-in template cannot be overwritten", "内置模板不可覆盖");
        put("template.deletedBuiltin", "The built-in template cannot be deleted", "内置模板不可删除");

        // Share page
        put("share.recipient", "Recipient", "接收者");
        put("share.send", "Share", "发送");
        put("share.sendAll", "Share to all", "发送给所有人");
        put("share.hint1", "Method 1: /shareaim <template> [player]", "方法一：/shareaim <模板> [玩家]");
        put("share.hint2", "Method 2: copy the JSON and paste it to others", "方法二：复制 JSON 后粘贴给对方");
        put("share.status", "Server relay: %s", "服务器转发：%s");
        put("share.statusReady", "ready", "可用");
        put("share.statusPending", "connecting...", "连接中...");
        put("share.statusUnsupported", "not available", "不可用");
        put("share.pending", "Pending offers: %s", "待处理分享：%s");
        put("share.accept", "Accept", "接受");
        put("share.decline", "Decline", "拒绝");
        put("share.acceptHover", "Click to load this crosshair template", "点击加载该准星模板");
        put("share.declineHover", "Click to decline this template", "点击拒绝该模板");
        // Starts with a space and has no placeholder, so the caller puts a player name in front of
        // it instead of formatting.
        put("share.offerText", " has shared a crosshair template with you. Accept?", " 向你分享了一个准星模板，是否接受？");
        put("share.unsupported", "This server has no AimExpert, use Copy JSON instead", "该服务器未安装 AimExpert，请改用复制 JSON");
        put("share.wait", "Talking to the server, please try again in a moment", "正在与服务器通信，请稍后再试");
        put("share.noRecipient", "No AimExpert user found on this server", "本服务器未找到使用 AimExpert 的玩家");
        // Template name first, recipient second; sentAll below keeps the template first and puts a
        // player count second.
        put("share.sent", "You have shared the template %s with %s", "你已将模板 %s 分享给 %s");
        put("share.sentAll", "You have shared the template %s with %s player(s)", "你已将模板 %s 分享给 %s 名玩家");
        put("share.accepted", "Crosshair template accepted", "已接受准星模板");
        put("share.declined", "Crosshair template declined", "已拒绝准星模板");
        // Player name first, template second, in both languages; declinedBy follows the same
        // order.
        put("share.acceptedBy", "%s accepted your crosshair template %s", "%s 接受了你的准星模板 %s");
        put("share.declinedBy", "%s declined your crosshair template %s", "%s 拒绝了你的准星模板 %s");
        put("share.gone", "That offer is no longer available", "该分享已失效");

        // Commands
        put("command.usage", "Usage: /shareaim <template> [player]", "用法：/shareaim <模板> [玩家]");
        put("command.unknownTemplate", "Unknown template: %s", "未知模板：%s");
        put("command.noServer", "Join a world first", "请先进入世界");
        // The angle brackets and pipes are literal usage syntax; the text has no %s.
        put("command.help", "/aimexpert <open|accept|decline|copy|paste|share> [value]", "/aimexpert <open|accept|decline|copy|paste|share> [值]");
    }
}
