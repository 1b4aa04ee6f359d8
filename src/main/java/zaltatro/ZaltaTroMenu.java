/*
 * Handles the plugin's command for players. Four arguments beginning with give hand a named item
 * to an online player; a single argument opens the menu or shop or prints help; no arguments
 * prints an info line. Item stacks come from an Items instance, while the menu and shop GUIs are
 * built by Main. Senders that are not players, and argument shapes not listed here, get no reply,
 * and the method still returns true, so Bukkit shows no usage text.
 */
package zaltatro;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ZaltaTroMenu implements CommandExecutor {

    /**
     * Used only to open the menu and shop, which Main builds.
     */
    private Main main;

    public ZaltaTroMenu(Main main) {
        this.main = main;
    }

    /**
     * Source of every item stack the give subcommand hands out, each built at the requested
     * amount.
     */
    Items i = new Items();

    /**
     * Returns false only when the amount fails to parse; every other path, including denials and
     * unknown item names, returns true.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and command block senders fall straight through to return true without any
        // message.
        if (sender instanceof Player) {
            // Give needs exactly four arguments, for example give somePlayer cocaine 16; three or
            // five arguments fall to the else branch and, not being zero or one argument, do
            // nothing.
            if (args.length == 4 && args[0].equalsIgnoreCase("give")) {
                // The permission belongs to the sender, not the receiver, so anyone with it can
                // give items to any online player.
                if (sender.hasPermission("zaltatro.give")) {
                    // getPlayerExact needs the full name rather than a prefix, so a partial name
                    // counts as not online.
                    if (Bukkit.getPlayerExact(args[1]) != null) {
                        Player gp = Bukkit.getPlayerExact(args[1]);
                        // A non-numeric amount gives no item, and Bukkit sends the command's usage
                        // text.
                        Integer amt;
                        try {
                            // Any int parses, including 0 or negative values, and is passed to the
                            // item getters unchanged.
                            amt = Integer.parseInt(args[3]);
                        } catch (NumberFormatException ex) {
                            return false;
                        }
                        // Item names are matched after upper-casing, so cocaine and COCAINE both
                        // work; a name not listed falls out of the switch and nothing is given,
                        // with no message.
                        switch (args[2].toUpperCase()) {
                            case "WEED":
                                // addItem returns whatever does not fit in the inventory, and that
                                // return value is not used here, so any overflow is not given.
                                gp.getInventory().addItem(i.getWitem(amt));
                                break;
                            case "WEEDPLANT":
                                gp.getInventory().addItem(i.getWsitem(amt));
                                break;
                            case "BLUNT":
                                gp.getInventory().addItem(i.getBluntitem(amt));
                                break;
                            case "LITBLUNT":
                                gp.getInventory().addItem(i.getLitBlunt(amt));
                                break;
                            case "COCAINE":
                                gp.getInventory().addItem(i.getCitem(amt));
                                break;
                            case "COCALEAF":
                                gp.getInventory().addItem(i.getClitem(amt));
                                break;
                            case "COCAPLANT":
                                gp.getInventory().addItem(i.getCpitem(amt));
                                break;
                            case "HEROIN":
                                gp.getInventory().addItem(i.getHitem(amt));
                                break;
                            case "OPIUMPOPPYSEEDPOD":
                                gp.getInventory().addItem(i.getOpspitem(amt));
                                break;
                            case "OPIUM":
                                gp.getInventory().addItem(i.getOitem(amt));
                                break;
                            case "OPIUMPOPPY":
                                gp.getInventory().addItem(i.getOpitem(amt));
                                break;
                            case "EPHEDRA":
                                gp.getInventory().addItem(i.getEsitem(amt));
                                break;
                            case "EPHEDRINE":
                                gp.getInventory().addItem(i.getEitem(amt));
                                break;
                            case "MORPHINE":
                                gp.getInventory().addItem(i.getMitem(amt));
                                break;
                            case "SHROOM":
                                gp.getInventory().addItem(i.getShroomItem(amt));
                                break;
                            case "METH":
                                gp.getInventory().addItem(i.getMethitem(amt));
                                break;
                            case "SYRINGEMETH":
                                gp.getInventory().addItem(i.getSyrMethItem(amt));
                                break;
                            case "HCL":
                                gp.getInventory().addItem(i.getHclitem(amt));
                                break;
                            case "SYRINGECOCAINE":
                                gp.getInventory().addItem(i.getSyrCocaineItem(amt));
                                break;
                            case "SYRINGEHEROIN":
                                gp.getInventory().addItem(i.getSyrHeroinItem(amt));
                                break;
                            case "IODINE":
                                gp.getInventory().addItem(i.getIitem(amt));
                                break;
                            case "PHOSPHORUS":
                                gp.getInventory().addItem(i.getPitem(amt));
                                break;
                            case "SYRINGE":
                                gp.getInventory().addItem(i.getSyrItem(amt));
                                break;

                        }
                    } else {
                        // This message uses the shared Main.dfPrefix, while the other replies
                        // build the same-looking prefix inline.
                        sender.sendMessage(Main.dfPrefix + "" + ChatColor.RED + "" + ChatColor.BOLD + "Player is not online!");
                    }
                } else {
                    sender.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] " + ChatColor.RED + "You're not allowed access to the ZaltaTro give Command!");
                }
            } else {
                // A single argument selects menu, help or shop; any other single word does
                // nothing.
                if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("menu")) {
                        // The cast holds because the outer check already confirmed the sender is a
                        // player.
                        Player p = (Player) sender;
                        if (p.hasPermission("zaltatro.menu")) {
                            // Each of menu and shop has its own permission, checked separately
                            // from zaltatro.give.
                            main.DrugMenu(p);
                        } else {
                            sender.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] " + ChatColor.RED + "You're not allowed access to the ZaltaTro Menu!");
                        }

                    } else if (args[0].equalsIgnoreCase("help")) {
                        sender.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "]");
                        // Help is shown without any permission check, even for subcommands the
                        // sender may not be allowed to use.
                        sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "/df menu : Opens menu with every single item in this Plugin! Click on any item inside it to receive 64 of it!");
                        sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "/df shop : Opens a GUI from which you can buy/sell Drugs within the ZaltaTro Plugin!");
                        sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "/df give <player> <item> <amount> : Allows you to give out items from this Plugin!");
                    } else if (args[0].equalsIgnoreCase("shop")) {
                        Player p = (Player) sender;
                        if (p.hasPermission("zaltatro.shop")) {
                            main.openDrugShop(p);
                        } else {
                            sender.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] " + ChatColor.RED + "You're not allowed access to the ZaltaTro Shop!");
                        }
                    }
                } else if (args.length == 0) {
                    // No arguments prints a fixed information line.
                    sender.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] " + ChatColor.RED + "Version: 1.3 | By: Kelvar");
                }

            }
        }
        // Reached by every path except a failed amount parse, so Bukkit never prints usage for the
        // other cases.
        return true;
    }
}
