package zaltatro;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server starts. It reads config.yml, registers the listeners, the /df command and
 * the recipes, and runs the menu and the shop, which trades in emeralds.
 */
public class Main extends JavaPlugin implements Listener {

    /**
     * The empty strings force string concatenation, since two ChatColor values cannot be added.
     * BOLD follows each colour because a colour code ends earlier formatting.
     */
    public static final String dfPrefix = ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] ";

    /** Sounds on use, 8 ticks after use, on planting and on harvesting. */
    public boolean cs, acs, dps, dhs;
    /** Growth times in minutes. */
    public double CocaTime, WeedTime, HeroinTime;
    /** Items dropped by one harvest, and the shop's prices in emeralds. */
    public int CocaLeafAmount, WeedAmount, HeroinSeedsAmount, ShopBuyPrice, ShopSellPrice;

    /** One of each item that /df give names, shown by both the menu and the shop. */
    private ItemStack[] drugItems;

    @Override
    public void onEnable() {
        // This writes the bundled config.yml only when none exists, so an edited one is kept. A
        // missing key reads as false or 0.
        saveDefaultConfig();
        cs = getConfig().getBoolean("cs");
        acs = getConfig().getBoolean("acs");
        dps = getConfig().getBoolean("dps");
        dhs = getConfig().getBoolean("dhs");
        CocaTime = getConfig().getDouble("CocaTime");
        WeedTime = getConfig().getDouble("WeedTime");
        HeroinTime = getConfig().getDouble("HeroinTime");
        CocaLeafAmount = getConfig().getInt("CocaLeafAmount");
        WeedAmount = getConfig().getInt("WeedAmount");
        HeroinSeedsAmount = getConfig().getInt("HeroinSeedsAmount");
        ShopBuyPrice = getConfig().getInt("ShopBuyPrice");
        ShopSellPrice = getConfig().getInt("ShopSellPrice");

        Items i = new Items();
        // addItem fills from slot 0 in this order, so Weed sits in slot 0. All 23 items fit in the
        // 27 slots.
        drugItems = new ItemStack[] {i.getWitem(1), i.getWsitem(1), i.getBluntitem(1), i.getLitBlunt(1),
                i.getCitem(1), i.getClitem(1), i.getCpitem(1), i.getHitem(1), i.getOpspitem(1), i.getOitem(1),
                i.getOpitem(1), i.getEsitem(1), i.getEitem(1), i.getMitem(1), i.getShroomItem(1), i.getMethitem(1),
                i.getSyrMethItem(1), i.getHclitem(1), i.getSyrCocaineItem(1), i.getSyrHeroinItem(1), i.getIitem(1),
                i.getPitem(1), i.getSyrItem(1)};

        getServer().getPluginManager().registerEvents(new Cocaine(this), this);
        getServer().getPluginManager().registerEvents(new Heroin(this), this);
        Heroin.OpiumRecipe();
        getServer().getPluginManager().registerEvents(new Weed(this), this);
        getServer().getPluginManager().registerEvents(this, this);
        getCommand("df").setExecutor(new ZaltaTroMenu(this));
        new RecipeManager(this, i);
    }

    /** Opens a menu holding one of each item; a click on one gives 64 of it. */
    public void DrugMenu(Player p) {
        Inventory menu = Bukkit.createInventory(null, 27, getName());
        menu.addItem(drugItems);
        p.openInventory(menu);
    }

    /** Opens the shop: a left click buys one item for ShopBuyPrice emeralds, a right click sells one for ShopSellPrice. */
    public void openDrugShop(Player p) {
        Inventory shop = Bukkit.createInventory(null, 27, getName() + " Shop");
        shop.addItem(drugItems);
        p.openInventory(shop);
    }

    /** Every click while the menu or the shop is open is cancelled; only clicks on their items act. */
    @EventHandler
    public void onDrugClick(InventoryClickEvent e) {
        String title = e.getView().getTitle();
        // The menu and the shop are known by title alone, so any inventory with the same title is
        // handled here too.
        boolean shop = title.equals(getName() + " Shop");
        if (!shop && !title.equals(getName())) {
            return;
        }
        // Cancelling comes before the slot checks, so clicks into the player's own inventory while
        // either is open move nothing.
        e.setCancelled(true);
        ItemStack item = e.getCurrentItem();
        if (item == null || e.getClickedInventory() != e.getView().getTopInventory()) {
            return;
        }
        Player p = (Player) e.getWhoClicked();
        // RED after the name restores the message colour that the name's own colour code changed.
        String name = item.getItemMeta().getDisplayName() + ChatColor.RED;
        if (!shop) {
            ItemStack stack = item.clone();
            stack.setAmount(64);
            // addItem returns whatever does not fit, and that part is not given.
            p.getInventory().addItem(stack);
        } else if (e.getClick().isLeftClick()) {
            // containsAtLeast counts across stacks. At price 2, three emeralds in any split buy
            // one item and leave one.
            if (p.getInventory().containsAtLeast(new ItemStack(Material.EMERALD, 1), ShopBuyPrice)) {
                p.getInventory().removeItem(new ItemStack(Material.EMERALD, ShopBuyPrice));
                p.getInventory().addItem(item.clone());
                p.sendMessage(dfPrefix + ChatColor.RED + "You have bought " + name + " for " + ShopBuyPrice + " Emeralds!");
            } else {
                p.sendMessage(dfPrefix + ChatColor.RED + "You don't have enough Emeralds to buy " + name + "!");
            }
        } else if (e.getClick().isRightClick()) {
            // Matching uses isSimilar, so only an item with this exact name is sold. Removing a
            // clone of the shop's one-item stack takes away one.
            if (p.getInventory().containsAtLeast(item, 1)) {
                p.getInventory().removeItem(item.clone());
                p.getInventory().addItem(new ItemStack(Material.EMERALD, ShopSellPrice));
                p.sendMessage(dfPrefix + ChatColor.RED + "You have sold " + name + " for " + ShopSellPrice + " Emeralds!");
            } else {
                p.sendMessage(dfPrefix + ChatColor.RED + "You don't have any " + name + " to sell!");
            }
        }
    }
}
