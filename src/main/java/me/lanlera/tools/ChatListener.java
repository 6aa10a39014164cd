/*
 * Ties a player to a chat callback that takes an asynchronous chat event and returns a boolean.
 * Constructing one stores it in a shared static map.
 */
package me.lanlera.tools;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener {

    public Player player;
    public ChatInterface listener;
    public int id;
    /**
     * Keyed by player, so constructing a second listener for the same player replaces the first
     * entry.
     */
    public static ConcurrentHashMap<Player, ChatListener> chatListenerList = new ConcurrentHashMap<Player, ChatListener>();

    public ChatListener(Player player, ChatInterface listener) {
        this.player = player;
        this.listener = listener;
        chatListenerList.put(player, this);
    }

    public void setListener(ChatInterface listener) {
        this.listener = listener;
    }

    public interface ChatInterface {
        boolean chatAction(AsyncPlayerChatEvent event);
    }
}
