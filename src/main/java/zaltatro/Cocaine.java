/*
 * Turns right-clicks and hits with specific plugin items into potion effects, and runs a coca
 * plant that can be harvested on a timer. Each item is recognised by comparing the held item's
 * meta with meta from an Items instance. Two player lists act as one-second cooldowns for snorting
 * and for injecting yourself; each is filled on use and emptied by a task 20 ticks later. Planting
 * writes barrier markers one million blocks away along x and a ready time for each half into
 * CocaineTimer; harvesting reads both, and breaking removes the markers.
 */
package zaltatro;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Registered as an event listener; each handler checks its own preconditions and returns quietly
 * when any of them fails.
 */
public class Cocaine implements Listener {

    /**
     * Static, so the most recently built instance sets it for every instance; the scheduled tasks
     * and the config flags below all read it.
     */
    private static Main main;

    public Cocaine(Main main) {
        Cocaine.main = main;
    }

    /**
     * Players who snorted within the last second; CocaineSnort ignores them until the task it
     * schedules removes them.
     */
    public ArrayList<Player> CCooldown = new ArrayList<Player>();

    /**
     * Same one-second cooldown for injecting yourself, kept apart from CCooldown so snorting and
     * injecting do not block each other.
     */
    public ArrayList<Player> CSyrCooldown = new ArrayList<Player>();

    @EventHandler
    public void SyringeUseCocaine(PlayerInteractEvent e) {
        if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            // Only the main-hand event counts, because the interact event fires once for each hand
            // and the item is always read from the main hand.
            if (e.getHand().equals(EquipmentSlot.HAND)) {
                if (e.getPlayer().getItemInHand().hasItemMeta()) {
                    if (e.getPlayer().getItemInHand().getItemMeta().equals(items.getSyrCocaineMeta())) {
                        // A player on cooldown gets nothing, and the event is not cancelled, so
                        // the click behaves as normal.
                        if (CSyrCooldown.contains(e.getPlayer())) {
                            return;
                        }
                        e.setCancelled(true);

                        e.getPlayer().getItemInHand().setAmount(e.getPlayer().getItemInHand().getAmount() - 1);
                        // 200 ticks is ten seconds, and amplifier 2 shows as level III, one level
                        // above the snorted form.
                        e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 2));
                        e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 200, 2));
                        e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_ITEM_BREAK, 1.0f, 0.6f);
                        // 5 damage points, two and a half hearts, applied after the effects are
                        // given.
                        e.getPlayer().damage(5);
                        e.getPlayer().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] " + ChatColor.RED + "You have injected Cocaine!");
                        // The celebration sound plays 8 ticks later, and main.acs is read when the
                        // task runs, not at the moment of use.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                            @Override
                            public void run() {

                                if (main.acs) {
                                    e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_EVOKER_CELEBRATE, 0.6f, 1f);
                                }
                            }
                        }, 8L);

                        // The cooldown starts only after the effects; the removal task 20 ticks
                        // later, one second, frees the player again.
                        CSyrCooldown.add(e.getPlayer());
                        Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {



                            @Override
                            public void run() {
                                CSyrCooldown.remove(e.getPlayer());
                            }
                        }, 20L);
                    }
                }
            }

        }
    }

    /**
     * When a player hits a living entity while holding the cocaine syringe, the hit is cancelled
     * and the target gets the effects and 5 damage instead. This path neither checks nor sets
     * CSyrCooldown, so each hit uses up a syringe.
     */
    @EventHandler
    public void InjectIntoEntites(EntityDamageByEntityEvent e) {
        if (e.getDamager() instanceof Player) {
            if (e.getEntity() instanceof LivingEntity) {
                Player p = (Player) e.getDamager();
                LivingEntity et = (LivingEntity) e.getEntity();
                if (p.getInventory().getItemInHand().hasItemMeta()) {
                    if (p.getInventory().getItemInHand().getItemMeta().equals(items.getSyrCocaineMeta())) {
                        p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
                        e.setCancelled(true);

                        et.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 2));
                        et.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 200, 2));
                        p.playSound(p.getLocation(), Sound.ENTITY_ITEM_BREAK, 1.0f, 0.6f);
                        et.damage(5);
                        p.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] " + ChatColor.RED + "You have injected Cocaine into: " + ChatColor.DARK_RED + et.getName());
                        et.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] " + ChatColor.RED + "Cocaine was injected into you by:" + ChatColor.DARK_RED + p.getName());

                    }
                }
            }
        }
    }

    /**
     * Its meta getters identify every item these handlers react to; field initialisers run before
     * the constructor, so it exists before any event arrives.
     */
    Items items = new Items();

    @EventHandler
    public void CocaineSnort(PlayerInteractEvent e) {
        if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            Player pl = e.getPlayer();
            if (pl.getItemInHand().hasItemMeta()) {
                // All three conditions must hold at once: matching meta, main hand, and no
                // cooldown; otherwise the click passes through untouched.
                if (pl.getItemInHand().getItemMeta().equals(items.getCitemmeta()) && e.getHand().equals(EquipmentSlot.HAND) && !CCooldown.contains(e.getPlayer())) {
                    e.setCancelled(true);
                    pl.getInventory().getItemInHand().setAmount(pl.getInventory().getItemInHand().getAmount() - 1);
                    // Amplifier 1 is level II for ten seconds, one level weaker than the syringe.
                    pl.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 1));
                    pl.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 200, 1));
                    // The drink sound depends on main.cs, while the delayed celebration sound
                    // depends on main.acs.
                    if (main.cs) {
                        pl.playSound(pl.getLocation(), Sound.ENTITY_GENERIC_DRINK, 1.0f, 0.7f);
                    }
                    Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                        @Override
                        public void run() {

                            if (main.acs) {
                                pl.playSound(pl.getLocation(), Sound.ENTITY_EVOKER_CELEBRATE, 0.6f, 1f);
                            }
                        }
                    }, 8L);
                    pl.damage(5);
                    pl.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] " + ChatColor.RED + "You have snorted Cocaine!");

                    CCooldown.add(e.getPlayer());
                    Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {


                        @Override
                        public void run() {
                            CCooldown.remove(e.getPlayer());
                        }
                    }, 20L);
                }
            }
        }
    }


    /**
     * Maps the block location of each plant half to the millisecond time when it can next be
     * harvested. Lookups match because every put and get uses a whole block location, so world and
     * coordinates compare equal.
     */
    HashMap<Location, Long> CocaineTimer = new HashMap<Location, Long>();

    @EventHandler
    public void onCocaPlant(BlockPlaceEvent event) {
        Player p = event.getPlayer();
        // Reads the meta of the placed item, from whichever hand placed it, with no hasItemMeta
        // check first: a placed item is never AIR, so its meta is never null.
        if (event.getItemInHand().getItemMeta().equals(items.getCpitemmeta())) {
            // The block below must be farmland, grass block, dirt, podzol or coarse dirt; on any
            // other ground the block is still placed but gets no markers or timer.
            if (event.getBlock().getLocation().add(0.0D, -1.0D, 0.0D).getBlock().getType().equals(Material.FARMLAND) || event.getBlock().getLocation().add(0.0D, -1.0D, 0.0D).getBlock().getType().equals(Material.GRASS_BLOCK) || event.getBlock().getLocation().add(0.0D, -1.0D, 0.0D).getBlock().getType().equals(Material.DIRT) || event.getBlock().getLocation().add(0.0D, -1.0D, 0.0D).getBlock().getType().equals((Material.PODZOL)) || event.getBlock().getLocation().add(0.0D, -1.0D, 0.0D).getBlock().getType().equals(Material.COARSE_DIRT)) {
                Block b = event.getBlock();
                // Barrier markers far away on the x axis, one for each half, flag this block and
                // the one above as a coca plant
                b.getLocation().add(1000000, 0, 0).getBlock().setType(Material.BARRIER);
                b.getLocation().add(1000000, 1, 0).getBlock().setType(Material.BARRIER);
                event.getPlayer().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] " + ChatColor.RED + "You have placed a Coca Plant!");
                // This entry is replaced two lines below, so the lower half ends up holding the
                // same ready time as the upper half.
                this.CocaineTimer.put(event.getBlock().getLocation(), System.currentTimeMillis());
                // Ready time is now plus CocaTime minutes; with CocaTime 2.5 that is 2.5 × 60 ×
                // 1000 = 150000 ms ahead.
                this.CocaineTimer.put(event.getBlock().getLocation().add(0.0D, 1.0D, 0.0D), (long) (System.currentTimeMillis() + this.main.CocaTime * 60.0D * 1000.0D));
                this.CocaineTimer.put(event.getBlock().getLocation(), (long) (System.currentTimeMillis() + this.main.CocaTime * 60.0D * 1000.0D));
                if (main.dps) {
                p.playSound(event.getPlayer().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0f, 1.0f);
            }
            }
        }

    }

    @EventHandler
    public void CocaineHarvest(PlayerInteractEvent e) {
        // Each guard returns early, so right-clicks on anything other than a marked tall grass
        // block are left alone.
        if (!e.getAction().equals(Action.RIGHT_CLICK_BLOCK))
            return;
        if (!e.getHand().equals(EquipmentSlot.HAND))
            return;
        // The action check above ensures a block was clicked, so getClickedBlock returns one here.
        if (!e.getClickedBlock().getType().equals(Material.TALL_GRASS))
            return;
        // A marker at the clicked block's height or one block lower is enough to count as a coca
        // plant.
        if ((!e.getClickedBlock().getLocation().add(1000000.0D, 0.0D, 0.0D).getBlock().getType().equals(Material.BARRIER)) && (!e.getClickedBlock().getLocation().add(1000000.0D, -1.0D, 0.0D).getBlock().getType().equals(Material.BARRIER)))
            return;
        // A plant with no timer entry, for example after a restart, starts a full new growth
        // period instead of dropping leaves. Each time a timer is set, the other half of the
        // plant (below when tall grass is below, else above) gets the same, so a plant yields
        // once per period.
        if (!this.CocaineTimer.containsKey(e.getClickedBlock().getLocation())) {
            this.CocaineTimer.put(e.getClickedBlock().getLocation(), (long) (System.currentTimeMillis() + this.main.CocaTime * 60.0D * 1000.0D));
            this.CocaineTimer.put(e.getClickedBlock().getLocation().add(0.0D, e.getClickedBlock().getLocation().add(0.0D, -1.0D, 0.0D).getBlock().getType().equals(Material.TALL_GRASS) ? -1.0D : 1.0D, 0.0D), (long) (System.currentTimeMillis() + this.main.CocaTime * 60.0D * 1000.0D));
            e.getPlayer().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "]" + ChatColor.RED + "Not ready to Harvest! Check again later!");
        } else if (System.currentTimeMillis() >= this.CocaineTimer.get(e.getClickedBlock().getLocation())) {
            // Drops main.CocaLeafAmount leaves at the clicked block, then restarts the timers of
            // both halves so the next harvest is a full period away.
            e.getClickedBlock().getLocation().getWorld().dropItemNaturally(e
                    .getClickedBlock().getLocation(), this.items
                    .getClitem(this.main.CocaLeafAmount));
            this.CocaineTimer.remove(e.getClickedBlock().getLocation());
            this.CocaineTimer.put(e.getClickedBlock().getLocation(), (long) (System.currentTimeMillis() + this.main.CocaTime * 60.0D * 1000.0D));
            this.CocaineTimer.put(e.getClickedBlock().getLocation().add(0.0D, e.getClickedBlock().getLocation().add(0.0D, -1.0D, 0.0D).getBlock().getType().equals(Material.TALL_GRASS) ? -1.0D : 1.0D, 0.0D), (long) (System.currentTimeMillis() + this.main.CocaTime * 60.0D * 1000.0D));
            e.getPlayer().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "]" + ChatColor.RED + "You have harvested Coca leaves!");
            if (main.dhs) {
                e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0f, 1.7f);
            }
        } else {
            // Too early: the stored timers are left unchanged.
            e.getPlayer().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "]" + ChatColor.RED + "" + ChatColor.BOLD + "Not ready to Harvest! Check again later!");
        }
    }

    /**
     * Clears both markers of a marked plant so the spot stops counting as a coca plant; its
     * CocaineTimer entries are not removed.
     */
    @EventHandler
    public void CocaineBreak(BlockBreakEvent e) {
        if (e.getBlock().getType().equals(Material.TALL_GRASS)) {
            if (e.getBlock().getLocation().add(1000000, 0, 0).getBlock().getType() == Material.BARRIER) {
                // Tall grass below means the broken block is the upper half, so its markers sit at
                // its height and one lower; otherwise they sit at its height and one higher.
                if (e.getBlock().getLocation().add(0, -1, 0).getBlock().getType() == Material.TALL_GRASS) {
                    e.getBlock().getLocation().add(1000000, 0, 0).getBlock().setType(Material.AIR);
                    e.getBlock().getLocation().add(1000000, -1, 0).getBlock().setType(Material.AIR);
                } else {
                    e.getBlock().getLocation().add(1000000, 0, 0).getBlock().setType(Material.AIR);
                    e.getBlock().getLocation().add(1000000, 1, 0).getBlock().setType(Material.AIR);
                }

            }
        }
    }
    /**
     * Cancels every dropped item of type GRASS in every world, not only drops from coca plants.
     */
    @EventHandler
    public void CancellingGrassDrop(ItemSpawnEvent e){
        if (e.getEntity().getItemStack().getType() == Material.GRASS){
            e.setCancelled(true);
        }
    }

}
