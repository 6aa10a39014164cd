/*
 * Each subclass, once constructed, registers itself as the executor of the plugin command whose
 * name commandName() returns.
 */
package me.lanlera.tools;

import me.lanlera.ds.main.Plugin;

import org.bukkit.command.CommandExecutor;

public abstract class SetupCommand implements CommandExecutor {
    public SetupCommand() {
        Plugin.getInstance().getCommand(commandName()).setExecutor(this);
    }

    public abstract String commandName();
}
