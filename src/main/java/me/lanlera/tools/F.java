/*
 * Static helpers that translate '&' color codes, send text to one player or broadcast it to all,
 * copy a stream into a file, and read text or integer settings from the plugin's configuration
 * through SetupConfig.
 */
package me.lanlera.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import me.clip.placeholderapi.PlaceholderAPI;
import me.lanlera.ds.main.Plugin;
import me.lanlera.ds.main.SetupConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class F {

    public static String c(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public static String ph(Player p, String msg) {
        // With the placeholder library installed, it fills in placeholders; otherwise only '&'
        // color codes are translated and placeholders stay as written.
        if (Plugin.getInstance().isInstalledPH()) return PlaceholderAPI.setPlaceholders(p, msg);
        else return ChatColor.translateAlternateColorCodes('&', msg);
    }

    public static void pm(Player p, String message) {
        p.sendMessage(c(message));
    }

    public static void pm(Player p, int message) {
        p.sendMessage(c(String.valueOf(message)));
    }

    public static void pm(Player p, boolean message) {
        // Unlike the other pm overloads, this sends the boolean text without color translation.
        p.sendMessage(String.valueOf(message));
    }

    /**
     * Broadcasts go out as given, with no '&' translation.
     */
    public static void bm(String message) {
        Bukkit.broadcastMessage(String.valueOf(message));
    }

    public static void bm(int message) {
        Bukkit.broadcastMessage(String.valueOf(message));
    }

    public static void bm(boolean message) {
        Bukkit.broadcastMessage(String.valueOf(message));
    }

    public static void bm(Object message) {
        Bukkit.broadcastMessage(String.valueOf(message));
    }

    /**
     * Both streams are closed, also when the copy fails. The caller cannot tell whether it finished.
     */
    public static void copy(InputStream in, File file) {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[1024];
            int len;
            // The loop stops once read returns -1 at end of stream.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String autoConfig(String s) {
        // The configuration is fetched on every call rather than cached here.
        return SetupConfig.getString(Plugin.getConfiguration().getConfig(), s);
    }
    public static int autoConfigInt(String s) {
        return SetupConfig.getInteger(Plugin.getConfiguration().getConfig(), s);
    }

}
