// Stand-in for the Bukkit API: a command that plugin.yml declares.
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        this.usage = usage == null ? "/" + name : usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; when it returns false the sender also gets the usage line. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit, this stub runs the executor without checking the command's permission
        // first.
        if (!executor.onCommand(sender, this, label, args)) {
            for (String line : usage.replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return true;
    }
}
