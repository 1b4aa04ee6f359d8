package zaltatro;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-in as a server runs it: loaded and enabled by the stand-in server from plugin.yml, with
 * a config.yml in its data folder that turns the use sound off, sets every growth time to 0.01
 * minutes (600 ms) and the harvest amounts to 4, 5 and 6.
 */
class ZaltaTroTest {

    /**
     * count and dropped match by isSimilar, which ignores the amount, so this one-emerald template
     * counts emeralds in stacks of any size.
     */
    static final ItemStack EMERALD = new ItemStack(Material.EMERALD, 1);

    /**
     * JUnit gives each test a new empty directory; the server treats it as its plugins folder, so
     * each test starts from its own config and no state carries over.
     */
    @TempDir
    File plugins;
    Server server;
    JavaPlugin plugin;
    World world;
    Player op;
    Player alex;
    Items items = new Items();

    /**
     * The config is written before loadPlugin because onEnable reads it right away, and
     * saveDefaultConfig leaves an existing file in place. Steve is added with true and Alex with
     * false; in these tests only Steve passes the command permission checks.
     */
    @BeforeEach
    void start() throws Exception {
        server = new Server(plugins);
        File config = new File(plugins, "ZaltaTro/config.yml");
        config.getParentFile().mkdirs();
        // The prices matter in the shop test: with 3 emeralds one buy at 2 leaves 1, a second buy
        // fails, and a sale at 1 brings the total back to 2.
        Files.writeString(config.toPath(), "cs: false\nacs: true\ndps: true\ndhs: true\nCocaTime: 0.01\nWeedTime: 0.01\n"
                + "HeroinTime: 0.01\nCocaLeafAmount: 4\nWeedAmount: 5\nHeroinSeedsAmount: 6\nShopBuyPrice: 2\nShopSellPrice: 1\n");
        plugin = server.loadPlugin();
        world = server.getWorld("world");
        op = server.addPlayer("Steve", true);
        alex = server.addPlayer("Alex", false);
    }

    void call(Event event) {
        server.getPluginManager().callEvent(event);
    }

    /** Right-clicks the block, or the air when it is null, with the main hand. */
    PlayerInteractEvent rightClick(Player p, Block block) {
        // The event is returned so that callers can check whether the plug-in cancelled it.
        PlayerInteractEvent e = new PlayerInteractEvent(p, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, block, EquipmentSlot.HAND);
        call(e);
        return e;
    }

    PlayerInteractEvent use(Player p, ItemStack item) {
        // setItemInHand replaces the main-hand item, so the click on air uses exactly the given
        // stack.
        p.getInventory().setItemInHand(item);
        return rightClick(p, null);
    }

    InventoryClickEvent click(Player p, int rawSlot, ClickType type) {
        // Raw slots count through the whole view: in a 27-slot menu 0 to 26 are the top inventory
        // and 27 is the first slot of the player's own inventory, as the menu test uses.
        InventoryClickEvent e = new InventoryClickEvent(p.getOpenInventory(), rawSlot, type);
        call(e);
        return e;
    }

    /** Places the item as the block type on the soil below, from the off hand unless the main hand holds it. */
    Block place(Player p, ItemStack item, int x, Material soil, Material type) {
        // The soil and the block are set before the event fires, since the listener looks at a
        // block already in the world, as after a real placement.
        world.getBlockAt(x, 63, 0).setType(soil);
        Block block = world.getBlockAt(x, 64, 0);
        block.setType(type);
        call(new BlockPlaceEvent(block, item, p));
        return block;
    }

    /** The op hits a new player, Bob, holding the item; the hit itself must be cancelled. */
    Player hitBobWith(ItemStack held) {
        // A new player on each call, so Bob's effects, health and messages start clean.
        Player bob = server.addPlayer("Bob", false);
        op.getInventory().setItemInHand(held);
        EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(op, bob);
        call(hit);
        assertTrue(hit.isCancelled());
        return bob;
    }

    static int count(Inventory inventory, ItemStack item) {
        // Sums the amounts of every slot similar to the template; isSimilar returns false for
        // empty (null) slots, so they add nothing.
        return Arrays.stream(inventory.getContents()).filter(item::isSimilar).mapToInt(ItemStack::getAmount).sum();
    }

    int dropped(ItemStack item) {
        // Casts each world entity to Item, so it relies on the world holding only dropped items;
        // amounts are summed, so one drop of 4 and four drops of 1 count the same.
        return world.getEntities().stream().map(e -> ((Item) e).getItemStack()).filter(item::isSimilar).mapToInt(ItemStack::getAmount).sum();
    }

    static long lines(Player p, String text) {
        // Counts messages that contain the text anywhere, so colour codes and prefixes around it
        // don't matter.
        return p.getMessages().stream().filter(m -> m.contains(text)).count();
    }

    static void assertEffect(LivingEntity entity, PotionEffectType type, int duration, int amplifier) {
        PotionEffect effect = entity.getPotionEffect(type);
        // Duration and amplifier are compared as one pair so that a failure shows both; a missing
        // effect comes back null and ends in a NullPointerException rather than an assertion
        // message.
        assertEquals(List.of(duration, amplifier), List.of(effect.getDuration(), effect.getAmplifier()), type.name());
    }

    @Test
    void dfAnswersPlayersWithVersionAndHelp() {
        // Bare /df and /df help together give a player five lines: the version line first, then
        // help lines at indexes 2 to 4. The console sender below gets nothing even with every
        // permission, so these answers go to players only.
        server.dispatchCommand(op, "df");
        server.dispatchCommand(op, "df help");
        assertEquals(5, op.getMessages().size());
        assertTrue(op.getMessages().get(0).endsWith("Version: 1.3 | By: Kelvar"));
        assertTrue(op.getMessages().get(2).contains("/df menu : Opens menu"));
        assertTrue(op.getMessages().get(3).contains("/df shop : Opens a GUI"));
        assertTrue(op.getMessages().get(4).contains("/df give <player> <item> <amount> : Allows"));

        List<String> console = new ArrayList<>();
        server.dispatchCommand(new CommandSender() {
            public void sendMessage(String message) {
                console.add(message);
            }

            public boolean hasPermission(String name) {
                return true;
            }

            public String getName() {
                return "CONSOLE";
            }
        }, "df help");
        assertEquals(List.of(), console);
    }

    @Test
    void giveHandsItemsToAnOnlinePlayer() {
        // A permitted sender fills the target's inventory with the named item; Alex lacks the
        // permission and an unknown player is refused, and in neither case does anything reach the
        // inventories checked.
        server.dispatchCommand(op, "df give Alex weed 3");
        server.dispatchCommand(op, "df give Alex SyringeCocaine 2");
        assertEquals(3, count(alex.getInventory(), items.getWitem(1)));
        assertEquals(2, count(alex.getInventory(), items.getSyrCocaineItem(1)));

        server.dispatchCommand(alex, "df give Steve weed 3");
        assertEquals(1, lines(alex, "You're not allowed access to the ZaltaTro give Command!"));
        server.dispatchCommand(op, "df give Nobody weed 3");
        assertEquals(1, lines(op, "Player is not online!"));
        assertEquals(0, count(op.getInventory(), items.getWitem(1)));
    }

    @Test
    void cocaineSnortInjectAndInjectOthers() {
        // Snorting takes one of the two held, gives Speed and Haste at amplifier 1 for 200 ticks
        // and leaves health at 15.
        PlayerInteractEvent snort = use(op, items.getCitem(2));
        assertTrue(snort.isCancelled());
        assertEffect(op, PotionEffectType.SPEED, 200, 1);
        assertEffect(op, PotionEffectType.FAST_DIGGING, 200, 1);
        assertEquals(15, op.getHealth());
        assertEquals(1, op.getInventory().getItemInHand().getAmount());
        assertEquals(1, lines(op, "You have snorted Cocaine!"));
        // cs is off in this config and acs on: no drink sound, the second sound 8 ticks later.
        assertTrue(op.getSounds().isEmpty());
        // After 19 ticks a second use does nothing and an off-hand click is ignored; one more
        // tick, 20 in all, and the next use takes the last item, so the cooldown lasts 20 ticks.
        server.getScheduler().advanceTicks(19);
        assertEquals(List.of(Sound.ENTITY_EVOKER_CELEBRATE), op.getSounds());
        rightClick(op, null);
        call(new PlayerInteractEvent(op, Action.RIGHT_CLICK_AIR, null, EquipmentSlot.OFF_HAND));
        assertEquals(1, op.getInventory().getItemInHand().getAmount());
        server.getScheduler().advanceTicks(1);
        rightClick(op, null);
        assertEquals(Material.AIR, op.getInventory().getItemInHand().getType());

        // A syringe raises the amplifier to 2 where snorting gives 1; health ends at 15 as well.
        use(alex, items.getSyrCocaineItem(1));
        assertEffect(alex, PotionEffectType.SPEED, 200, 2);
        assertEffect(alex, PotionEffectType.FAST_DIGGING, 200, 2);
        assertEquals(15, alex.getHealth());
        assertEquals(1, lines(alex, "You have injected Cocaine!"));

        // Injecting another player goes through a hit: the damage is cancelled, Bob gets the
        // effects and both sides get a message.
        Player bob = hitBobWith(items.getSyrCocaineItem(1));
        assertEffect(bob, PotionEffectType.SPEED, 200, 2);
        assertEquals(15, bob.getHealth());
        assertEquals(1, lines(op, "You have injected Cocaine into: "));
        assertEquals(1, lines(bob, "Cocaine was injected into you by:"));
    }

    @Test
    void cocaPlantIsMarkedGrowsAndBreaks() throws Exception {
        // Markers sit a million blocks further along x at the same height: planting at x=0 on dirt
        // puts barriers at 1000000 for both halves, while the plant on stone at x=10 leaves
        // 1000010 empty.
        Block plant = place(op, items.getCpitem(1), 0, Material.DIRT, Material.TALL_GRASS);
        Block top = world.getBlockAt(0, 65, 0);
        top.setType(Material.TALL_GRASS);
        place(op, items.getCpitem(1), 10, Material.STONE, Material.TALL_GRASS);
        assertEquals(Material.BARRIER, world.getBlockAt(1000000, 64, 0).getType());
        assertEquals(Material.BARRIER, world.getBlockAt(1000000, 65, 0).getType());
        assertEquals(Material.AIR, world.getBlockAt(1000010, 64, 0).getType());
        // A marked plant with no timer, as after a restart.
        world.getBlockAt(5, 64, 0).setType(Material.TALL_GRASS);
        world.getBlockAt(5, 65, 0).setType(Material.TALL_GRASS);
        world.getBlockAt(1000005, 64, 0).setType(Material.BARRIER);

        // The untimed plant at x=5 answers not ready on its first click, and that click starts its
        // growth, as its harvest after the sleep shows.
        rightClick(op, plant);
        rightClick(op, world.getBlockAt(5, 65, 0));
        assertEquals(2, lines(op, "Not ready to Harvest!"));
        assertEquals(0, dropped(items.getClitem(1)));
        Thread.sleep(700);
        // 700 ms exceeds the 600 ms growth time, so the first half harvested drops CocaLeafAmount,
        // 4 leaves.
        rightClick(op, plant);
        assertEquals(4, dropped(items.getClitem(1)));
        // Both halves share one growth period.
        rightClick(op, top);
        assertEquals(4, dropped(items.getClitem(1)));
        assertEquals(3, lines(op, "Not ready to Harvest!"));
        // Either half of a ripe plant harvests it: the plant at x=5 was first clicked at its top
        // and now yields from its bottom, 4 + 4 = 8.
        rightClick(op, world.getBlockAt(5, 64, 0));
        assertEquals(8, dropped(items.getClitem(1)));

        // Breaking the plant clears the barriers at both heights.
        call(new BlockBreakEvent(plant));
        assertEquals(Material.AIR, world.getBlockAt(1000000, 64, 0).getType());
        assertEquals(Material.AIR, world.getBlockAt(1000000, 65, 0).getType());
        // No marker is left behind for a plain tall grass next to it.
        world.getBlockAt(1, 64, 0).setType(Material.TALL_GRASS);
        // Plain tall grass with no marker gives no message at all, so the count stays at 3.
        rightClick(op, world.getBlockAt(1, 64, 0));
        assertEquals(3, lines(op, "Not ready to Harvest!"));
    }

    @Test
    void grassAndFernDropsAreCancelled() {
        Location at = new Location(world, 0, 64, 0);
        world.dropItemNaturally(at, new ItemStack(Material.GRASS, 1));
        world.dropItemNaturally(at, new ItemStack(Material.FERN, 1));
        world.dropItemNaturally(at, new ItemStack(Material.TALL_GRASS, 1));
        assertEquals(List.of(Material.TALL_GRASS), world.getEntities().stream().map(e -> ((Item) e).getItemStack().getType()).toList());
    }

    @Test
    void heroinSnortInjectAndInjectOthers() {
        // Snorting heroin gives Blindness at amplifier 0 for 400 ticks and Strength at amplifier 1
        // for 200, leaves health at 14, and the off-hand click after it takes nothing.
        assertTrue(use(op, items.getHitem(2)).isCancelled());
        assertEffect(op, PotionEffectType.BLINDNESS, 400, 0);
        assertEffect(op, PotionEffectType.INCREASE_DAMAGE, 200, 1);
        assertEquals(14, op.getHealth());
        assertEquals(1, lines(op, "You have snorted Heroin!"));
        call(new PlayerInteractEvent(op, Action.RIGHT_CLICK_AIR, null, EquipmentSlot.OFF_HAND));
        assertEquals(1, op.getInventory().getItemInHand().getAmount());

        // The syringe raises Blindness to amplifier 1 and Strength to amplifier 2, but halves
        // Strength's time to 100 ticks.
        use(alex, items.getSyrHeroinItem(1));
        assertEffect(alex, PotionEffectType.BLINDNESS, 400, 1);
        assertEffect(alex, PotionEffectType.INCREASE_DAMAGE, 100, 2);
        assertEquals(14, alex.getHealth());
        assertEquals(1, lines(alex, "You have injected Heroin!"));

        Player bob = hitBobWith(items.getSyrHeroinItem(1));
        assertEffect(bob, PotionEffectType.BLINDNESS, 400, 1);
        assertEquals(14, bob.getHealth());
        assertEquals(1, lines(op, "You have injected Heroin into: "));
        assertEquals(1, lines(bob, "Heroin was injected into you by:"));
    }

    @Test
    void opiumPoppyIsMarkedAndDropsItselfWhenBroken() {
        // The poppy is held in the main hand so that place reports a main-hand placement.
        op.getInventory().setItemInHand(items.getOpitem(1));
        Block poppy = place(op, items.getOpitem(1), 0, Material.DIRT, Material.ALLIUM);
        // Poppy markers sit two million blocks along x.
        assertEquals(Material.BARRIER, world.getBlockAt(2000000, 64, 0).getType());
        BlockBreakEvent broken = new BlockBreakEvent(poppy);
        // Breaking a marked poppy cancels the normal drops and drops exactly one Opium Poppy item
        // instead.
        call(broken);
        assertFalse(broken.isDropItems());
        assertEquals(1, dropped(items.getOpitem(1)));

        // Once the block is dirt the break leaves drops alone and drops no poppy, so the count
        // stays 1.
        poppy.setType(Material.DIRT);
        BlockBreakEvent again = new BlockBreakEvent(poppy);
        call(again);
        assertTrue(again.isDropItems());
        assertEquals(1, dropped(items.getOpitem(1)));
    }

    @Test
    void markedPoppyWithNoTimerSaysNotReadyOnceThenHarvests() throws Exception {
        // An allium with no marker is ignored entirely: no message.
        world.getBlockAt(5, 64, 0).setType(Material.ALLIUM);
        rightClick(op, world.getBlockAt(5, 64, 0));
        assertTrue(op.getMessages().isEmpty());

        Block poppy = world.getBlockAt(0, 64, 0);
        poppy.setType(Material.ALLIUM);
        world.getBlockAt(2000000, 64, 0).setType(Material.BARRIER);
        // A marked poppy with no timer answers not ready once, then gives HeroinSeedsAmount, 6
        // seed pods, after the 700 ms sleep.
        rightClick(op, poppy);
        assertEquals(1, lines(op, "Not ready to Harvest!"));
        assertEquals(0, dropped(items.getOpspitem(1)));
        Thread.sleep(700);
        rightClick(op, poppy);
        assertEquals(6, dropped(items.getOpspitem(1)));
    }

    @Test
    void flintAndSteelLightsBlunts() {
        op.getInventory().setItem(0, items.getBluntitem(1));
        op.getInventory().setItem(1, items.getBluntitem(3));
        op.setItemOnCursor(new ItemStack(Material.FLINT_AND_STEEL, 1));
        // A left click with flint and steel on the cursor leaves the blunt unlit.
        click(op, 0, ClickType.LEFT);
        assertTrue(items.getBluntitem(1).isSimilar(op.getInventory().getItem(0)));

        // A right click is cancelled, lights the blunt and uses up the flint and steel on the
        // cursor.
        assertTrue(click(op, 0, ClickType.RIGHT).isCancelled());
        assertTrue(items.getLitBlunt(1).isSimilar(op.getInventory().getItem(0)));
        assertEquals(Material.AIR, op.getItemOnCursor().getType());

        op.setItemOnCursor(new ItemStack(Material.FLINT_AND_STEEL, 1));
        // On a stack of 3 only one blunt is lit: 2 remain in slot 1 and the lit one lands
        // elsewhere, giving 2 lit in all with the one from slot 0.
        click(op, 1, ClickType.RIGHT);
        assertEquals(2, count(op.getInventory(), items.getBluntitem(1)));
        assertEquals(2, count(op.getInventory(), items.getLitBlunt(1)));
    }

    @Test
    void smokingALitBlunt() {
        // Smoking gives six effects at once and uses one of the two held; the next use waits 20
        // ticks, as with cocaine.
        assertTrue(use(op, items.getLitBlunt(2)).isCancelled());
        assertEffect(op, PotionEffectType.INVISIBILITY, 160, 0);
        assertEffect(op, PotionEffectType.LEVITATION, 60, 0);
        assertEffect(op, PotionEffectType.SLOW_FALLING, 200, 1);
        assertEffect(op, PotionEffectType.SLOW, 300, 1);
        assertEffect(op, PotionEffectType.SLOW_DIGGING, 200, 1);
        assertEffect(op, PotionEffectType.BLINDNESS, 60, 0);
        assertEquals(1, lines(op, "You have smoked Marijuana!"));
        rightClick(op, null);
        assertEquals(1, op.getInventory().getItemInHand().getAmount());
        server.getScheduler().advanceTicks(20);
        rightClick(op, null);
        assertEquals(Material.AIR, op.getInventory().getItemInHand().getType());
    }

    @Test
    void weedPlantIsMarkedGrowsAndBreaks() throws Exception {
        // Weed markers sit a million blocks back along x, and weed is planted on farmland.
        Block plant = place(op, items.getWsitem(1), 0, Material.FARMLAND, Material.LARGE_FERN);
        Block top = world.getBlockAt(0, 65, 0);
        top.setType(Material.LARGE_FERN);
        assertEquals(Material.BARRIER, world.getBlockAt(-1000000, 64, 0).getType());
        assertEquals(Material.BARRIER, world.getBlockAt(-1000000, 65, 0).getType());
        // A marked plant with no timer, as after a restart.
        world.getBlockAt(5, 64, 0).setType(Material.LARGE_FERN);
        world.getBlockAt(5, 65, 0).setType(Material.LARGE_FERN);
        // The untimed plant at x=5 has its marker at 5 - 1000000 = -999995.
        world.getBlockAt(-999995, 64, 0).setType(Material.BARRIER);

        rightClick(op, top);
        rightClick(op, world.getBlockAt(5, 64, 0));
        assertEquals(2, lines(op, "Not ready to Harvest!"));
        Thread.sleep(700);
        // After the sleep the top half yields WeedAmount, 5 weed; the bottom half then says not
        // ready, as both halves share one growth period.
        rightClick(op, top);
        assertEquals(5, dropped(items.getWitem(1)));
        rightClick(op, plant);
        assertEquals(5, dropped(items.getWitem(1)));
        assertEquals(3, lines(op, "Not ready to Harvest!"));
        rightClick(op, world.getBlockAt(5, 65, 0));
        assertEquals(10, dropped(items.getWitem(1)));

        // Breaking the top half clears the markers of both halves.
        call(new BlockBreakEvent(top));
        assertEquals(Material.AIR, world.getBlockAt(-1000000, 64, 0).getType());
        assertEquals(Material.AIR, world.getBlockAt(-1000000, 65, 0).getType());
    }

    @Test
    void recipesAreRegisteredWithTheirShapesAndIngredients() {
        ItemStack paper = new ItemStack(Material.PAPER, 1);
        // Each row holds the recipe key, the result, the shape and the item each shape character
        // must accept.
        Object[][] shaped = {
            {"Cocaine", items.getCitem(1), new String[] {" $ ", "$ $", " $ "}, Map.of('$', items.getClitem(1))},
            {"Meth", items.getMethitem(1), new String[] {" % ", "$ £", " * "},
                Map.of('%', items.getHclitem(1), '$', items.getPitem(1), '£', items.getIitem(1), '*', items.getEitem(1))},
            {"Heroin", items.getHitem(1), new String[] {"  $", " $ ", "$  "}, Map.of('$', items.getMitem(1))},
            {"Morphine", items.getMitem(1), new String[] {"$$$", "$$$", "$$$"}, Map.of('$', items.getOitem(1))},
            {"Blunt1", items.getBluntitem(1), new String[] {"$$$", "%%%", "   "}, Map.of('$', items.getWitem(1), '%', paper)},
            {"Blunt2", items.getBluntitem(1), new String[] {"   ", "%%%", "$$$"}, Map.of('%', items.getWitem(1), '$', paper)},
        };
        for (Object[] row : shaped) {
            ShapedRecipe recipe = (ShapedRecipe) server.getRecipe(new NamespacedKey(plugin, (String) row[0]));
            assertTrue(((ItemStack) row[1]).isSimilar(recipe.getResult()), (String) row[0]);
            assertArrayEquals((String[]) row[2], recipe.getShape());
            Map<?, ?> ingredients = (Map<?, ?>) row[3];
            assertEquals(ingredients.keySet(), recipe.getChoiceMap().keySet());
            // Every ingredient choice accepts its named item.
            ingredients.forEach((c, item) -> assertTrue(recipe.getChoiceMap().get(c).test((ItemStack) item)));
        }
        RecipeChoice leaf = ((ShapedRecipe) server.getRecipe(new NamespacedKey(plugin, "Cocaine"))).getChoiceMap().get('$');
        // A plain KELP stack without the Coca Leaf name is rejected, so the choices match the
        // whole item, not just its material.
        assertFalse(leaf.test(new ItemStack(items.getClitem(1).getType(), 1)));

        // SmeltingSeeds turns the seed pod into two Opium at 75 experience and 800 cooking ticks,
        // and rejects plain lime dye.
        FurnaceRecipe seeds = (FurnaceRecipe) server.getRecipe(new NamespacedKey(plugin, "SmeltingSeeds"));
        assertTrue(items.getOitem(2).isSimilar(seeds.getResult()));
        assertEquals(2, seeds.getResult().getAmount());
        assertEquals(List.of(75f, 800f), List.of(seeds.getExperience(), (float) seeds.getCookingTime()));
        assertTrue(seeds.getInputChoice().test(items.getOpspitem(1)));
        assertFalse(seeds.getInputChoice().test(new ItemStack(Material.LIME_DYE, 1)));
        // Heroin.OpiumRecipe: any lime dye smelts into two Opium.
        assertTrue(server.getRecipesFor(items.getOitem(2)).stream().map(r -> (FurnaceRecipe) r).anyMatch(r -> r != seeds
                && r.getInputChoice().test(new ItemStack(Material.LIME_DYE, 1)) && r.getExperience() == 50
                && items.getOitem(2).isSimilar(r.getResult()) && r.getResult().getAmount() == 2));
    }

    @Test
    void menuGivesSixtyFourOfAClickedItem() {
        // The menu is titled with the plugin name, has 27 slots and shows 23 distinct items.
        server.dispatchCommand(op, "df menu");
        assertEquals("ZaltaTro", op.getOpenInventory().getTitle());
        Inventory menu = op.getOpenInventory().getTopInventory();
        assertEquals(27, menu.getSize());
        assertEquals(23, Arrays.stream(menu.getContents()).filter(Objects::nonNull)
                .map(s -> s.getItemMeta().getDisplayName()).distinct().count());
        ItemStack first = menu.getItem(0).clone();

        // The click is cancelled and gives 64 of the item, while the menu slot keeps its single
        // item.
        assertTrue(click(op, 0, ClickType.LEFT).isCancelled());
        assertEquals(64, count(op.getInventory(), first));
        assertEquals(1, menu.getItem(0).getAmount());
        // Slot 26 is empty, since 23 items fill slots 0 to 22, and slot 27 lies in the player's
        // own inventory; neither click adds anything, so the total stays 64.
        click(op, 26, ClickType.LEFT);
        click(op, 27, ClickType.LEFT);
        assertEquals(64, Arrays.stream(op.getInventory().getContents()).filter(Objects::nonNull).mapToInt(ItemStack::getAmount).sum());

        // Alex is refused and keeps the default Crafting view.
        server.dispatchCommand(alex, "df menu");
        assertEquals(1, lines(alex, "You're not allowed access to the ZaltaTro Menu!"));
        assertEquals("Crafting", alex.getOpenInventory().getTitle());
    }

    @Test
    void shopBuysAndSellsForEmeralds() {
        // Opening the shop sends no message, and weed takes its first slot.
        server.dispatchCommand(op, "df shop");
        assertTrue(op.getMessages().isEmpty());
        ItemStack weed = items.getWitem(1);
        assertTrue(weed.isSimilar(op.getOpenInventory().getTopInventory().getItem(0)));
        op.getInventory().addItem(new ItemStack(Material.EMERALD, 3));

        // A left click buys: 3 - 2 leaves 1 emerald and 1 weed; the second buy fails and changes
        // nothing.
        assertTrue(click(op, 0, ClickType.LEFT).isCancelled());
        assertEquals(List.of(1, 1), List.of(count(op.getInventory(), EMERALD), count(op.getInventory(), weed)));
        click(op, 0, ClickType.LEFT);
        assertEquals(1, lines(op, "You don't have enough Emeralds"));
        assertEquals(List.of(1, 1), List.of(count(op.getInventory(), EMERALD), count(op.getInventory(), weed)));

        // A right click sells: 1 + 1 gives 2 emeralds and no weed; a second sale fails, and the
        // four messages counted are exactly the four clicks' answers.
        click(op, 0, ClickType.RIGHT);
        assertEquals(List.of(2, 0), List.of(count(op.getInventory(), EMERALD), count(op.getInventory(), weed)));
        click(op, 0, ClickType.RIGHT);
        assertEquals(1, lines(op, "to sell!"));
        assertEquals(4, op.getMessages().size());

        server.dispatchCommand(alex, "df shop");
        assertEquals(1, lines(alex, "You're not allowed access to the ZaltaTro Shop!"));
    }
}
