/*
 * Runs a growable two-block fern crop and a smokable item as one Bukkit listener, whose handlers
 * share a static Main for settings, a cooldown list and a map of harvest times. Placing the seed
 * item on suitable soil writes barrier markers one million blocks along negative x and sets a
 * ready time for both halves. Right-clicking a marked large fern drops the crop once that time has
 * passed and restarts the clock, and breaking it clears the markers. In an inventory, flint and
 * steel lights an unlit blunt, and right-clicking with a lit one consumes it, applies potion
 * effects and blocks reuse for 20 ticks.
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
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Weed implements Listener {

    /**
     * Static and reassigned by each constructor call, so every handler and the delayed cooldown
     * task read flags and timings from the Main passed most recently.
     */
    private static Main main;
    public Weed(Main main){
        Weed.main = main;
    }
    /**
     * Holds players who smoked within the last 20 ticks. HitBlunt adds each entry, and a scheduled
     * task removes it.
     */
    public ArrayList<Player> WCooldown = new ArrayList<>();

    Items i = new Items();

    @EventHandler
    public void LightTheBlunt(InventoryClickEvent e){
        // Whole-meta equality means only a stick carrying exactly the unlit blunt meta qualifies,
        // so a renamed or otherwise altered stick is ignored.
        if(e.getClick().isRightClick() && e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getType().equals(Material.STICK) && (e.getCurrentItem().getItemMeta()).equals(i.getBluntitemmeta()))
        {
            if(e.getCursor().getType().equals(Material.FLINT_AND_STEEL)){
                // A single blunt is lit in place by swapping its meta. The next check is not
                // joined by else, but after this branch the amount is still 1, so it does not also
                // run.
                if(e.getCurrentItem().getAmount() == 1)
                {
                    e.getCurrentItem().setItemMeta(i.getLitbluntmeta());
                    // One flint and steel is taken from the cursor stack for each light.
                    e.getCursor().setAmount(e.getCursor().getAmount()-1);
                    // Cancelling stops the normal click from swapping the cursor and slot contents
                    // after the meta change.
                    e.setCancelled(true);
                }

                // For a stack, one blunt is split off and lit. With 3 in the slot, 2 unlit remain
                // and one lit blunt is added to the same inventory.
                if(e.getCurrentItem().getAmount() > 1)
                {
                    e.getCurrentItem().setAmount(e.getCurrentItem().getAmount() - 1);
                    // If the inventory is full, addItem returns the overflow, and it is dropped at
                    // the player's feet.
                    for (ItemStack left : e.getClickedInventory().addItem(i.getLitBlunt(1)).values()) {
                        e.getWhoClicked().getLocation().getWorld().dropItemNaturally(e.getWhoClicked().getLocation(), left);
                    }
                    e.getCursor().setAmount(e.getCursor().getAmount()-1);
                    e.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void HitBlunt(PlayerInteractEvent e){
        if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
            if(e.getPlayer().getItemInHand().hasItemMeta() && ((e.getPlayer().getItemInHand().getItemMeta()).equals(i.getLitbluntmeta())))
            {
                // The event fires once per hand, and getItemInHand reads the main hand both times.
                // Returning for the off hand keeps one right-click from using up two blunts.
                if(!e.getHand().equals(EquipmentSlot.HAND)) return;
                Player p = e.getPlayer();
                // A player still on the list gets no effect, and nothing is consumed.
                if(WCooldown.contains(p)){
                    return;
                }
                p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
                // Durations are in ticks, and an amplifier of 0 is level I. For example, 160 ticks
                // of invisibility lasts 8 seconds, and slowness at amplifier 1 is level II for 15
                // seconds.
                p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 160,0));
                p.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION,60,0));
                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING,200,1));
                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,300,1));
                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING,200,1));
                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 60,0));
                p.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED+ChatColor.BOLD +"ZaltaTro" + ChatColor.DARK_RED + ChatColor.BOLD + "]" + ChatColor.RED +ChatColor.BOLD+ "You have smoked Marijuana!");
                // The sound plays only when the cs flag on Main is set. The effects apply either
                // way.
                if(main.cs==true) p.playSound(p.getLocation(),Sound.ENTITY_GENERIC_BURN,1.0f, 0.7f);
                e.setCancelled(true);
                WCooldown.add(p);
                // After 20 ticks, about one second at the normal tick rate, the player is taken
                // off the cooldown list and can smoke again.
                Bukkit.getScheduler().scheduleSyncDelayedTask(main,new Runnable() {
                    @Override
                    public void run() {
                        WCooldown.remove(e.getPlayer());
                    }
                },20);
            }
        }
    }

    @EventHandler
    public void onWeedPlant(BlockPlaceEvent event){
        Player p=event.getPlayer();
        // This compares the full meta of the placed item, from whichever hand placed it, so only
        // the plugin's seed item counts as a weed plant.
        if((event.getItemInHand().getItemMeta()).equals(i.getWsitemmeta())){
            // Only a seed placed on farmland, grass, dirt, podzol or coarse dirt becomes a tracked
            // plant. On other soil the block is placed with no markers and no timer.
            if(event.getBlock().getLocation().add(0,-1,0).getBlock().getType().equals(Material.FARMLAND)||
                    event.getBlock().getLocation().add(0,-1,0).getBlock().getType().equals(Material.GRASS_BLOCK)||
                    event.getBlock().getLocation().add(0,-1,0).getBlock().getType().equals(Material.DIRT)||
                    event.getBlock().getLocation().add(0,-1,0).getBlock().getType().equals(Material.PODZOL)||
                    event.getBlock().getLocation().add(0,-1,0).getBlock().getType().equals(Material.COARSE_DIRT)
            ) {
                Block b = event.getBlock();
                // The barrier blocks far along negative x, one for each half, act as a persistent
                // marker for this plant, so they outlive the in-memory timer map.
                b.getLocation().add(-1000000,0,0).getBlock().setType(Material.BARRIER);
                // For a plant placed at x=10, y=64, z=20, the markers go to x=-999990 at y=64 and
                // y=65.
                b.getLocation().add(-1000000,1,0).getBlock().setType(Material.BARRIER);
                event.getPlayer().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED+ChatColor.BOLD +"ZaltaTro" + ChatColor.DARK_RED + ChatColor.BOLD + "]" + ChatColor.RED +ChatColor.BOLD+ "You have placed a Marijuana Plant!");
                WeedTimer.put(event.getBlock().getLocation(), System.currentTimeMillis());
                // Both the placed block and the one above end with the same ready time: now plus
                // WeedTime minutes in milliseconds. A WeedTime of 5 gives 5*60*1000 = 300000 ms.
                WeedTimer.put(event.getBlock().getLocation().add(0,1,0), (long) (System.currentTimeMillis()+ (main.WeedTime*60*1000)));
                WeedTimer.put(event.getBlock().getLocation(), (long) (System.currentTimeMillis()+ (main.WeedTime*60*1000)));
                if(main.dps==true) p.playSound(event.getPlayer().getLocation(),Sound.ENTITY_EXPERIENCE_ORB_PICKUP,1.0f, 1.0f);
            }
        }
    }

    /**
     * Maps a block location to the epoch-millisecond time when that plant half can next be
     * harvested. The map lives only in memory.
     */
    HashMap<Location, Long> WeedTimer = new HashMap<>();
    ArrayList<Entity> ent;
    @EventHandler
    public void WeedHarvest(PlayerInteractEvent e){
        if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
            if(!e.getHand().equals(EquipmentSlot.HAND)) return;
            // Only a large fern can be harvested here, and the barrier markers decide whether it
            // is one of the plugin's plants.
            if (!e.getClickedBlock().getType().equals(Material.LARGE_FERN)) return;
            // Accepts a marker at the clicked block's own height or one block lower.
            if((e.getClickedBlock().getLocation().add(-1000000,0,0).getBlock().getType().equals(Material.BARRIER))||
                    (e.getClickedBlock().getLocation().add(-1000000,-1,0).getBlock().getType().equals(Material.BARRIER)))
            {
                // A marked plant with no timer, such as one left over after a restart, starts a
                // fresh growth period instead of dropping anything. Each time a timer is set, the
                // other half (below when a fern is below, else above) gets the same, so a plant
                // yields once per growth period.
                if (!WeedTimer.containsKey(e.getClickedBlock().getLocation())) {
                    WeedTimer.put(e.getClickedBlock().getLocation(),(long) (System.currentTimeMillis()+ (main.WeedTime*60*1000)));
                    WeedTimer.put(e.getClickedBlock().getLocation().add(0,e.getClickedBlock().getLocation().add(0,-1,0).getBlock().getType()==Material.LARGE_FERN ? -1 : 1,0),(long) (System.currentTimeMillis()+ (main.WeedTime*60*1000)));
                    e.getPlayer().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED+ChatColor.BOLD +"ZaltaTro" + ChatColor.DARK_RED + ChatColor.BOLD + "]" + ChatColor.RED+ChatColor.BOLD + "Not ready to Harvest! Check again later!");
                } else {
                    // Only the clicked half's ready time is checked, but both halves are reset
                    // afterwards. Clicking the other half right after a harvest therefore reports
                    // not ready.
                    if (System.currentTimeMillis() >= WeedTimer.get(e.getClickedBlock().getLocation())) {
                        // The drop is built by passing main.WeedAmount to getWitem and appears at
                        // the clicked block.
                        e.getClickedBlock().getLocation().getWorld().dropItemNaturally(e.getClickedBlock().getLocation(), i.getWitem(main.WeedAmount));
                        WeedTimer.remove(e.getClickedBlock().getLocation());
                        WeedTimer.put(e.getClickedBlock().getLocation(), (long) (System.currentTimeMillis() + (main.WeedTime*60*1000)));
                        WeedTimer.put(e.getClickedBlock().getLocation().add(0,e.getClickedBlock().getLocation().add(0,-1,0).getBlock().getType()==Material.LARGE_FERN ? -1 : 1,0),(long) (System.currentTimeMillis()+ (main.WeedTime*60*1000)));
                        e.getPlayer().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + ChatColor.BOLD + "]" + ChatColor.RED +ChatColor.BOLD+ "You have harvested Weed!");
                        if(main.dhs==true) e.getPlayer().playSound(e.getPlayer().getLocation(),Sound.ENTITY_EXPERIENCE_ORB_PICKUP,1.0f, 1.7f);
                    } else {
                        e.getPlayer().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED+ChatColor.BOLD +"ZaltaTro" + ChatColor.DARK_RED + ChatColor.BOLD + "]" + ChatColor.RED +ChatColor.BOLD+ "Not ready to Harvest! Check again later!");
                    }
                }
            }
        }
    }

    @EventHandler
    public void Break(BlockBreakEvent e)
    {
        // Markers are cleared only when the broken fern has its own marker at the same height.
        // WeedTimer entries stay, but without markers WeedHarvest no longer acts on that spot.
        if (e.getBlock().getType().equals(Material.LARGE_FERN))
        {
            if (e.getBlock().getLocation().add(-1000000, 0, 0).getBlock().getType() == Material.BARRIER) {
                // A fern directly below means the top half was broken, so its marker and the one
                // under it are cleared. Otherwise it is the bottom half, and the marker above is
                // cleared with its own.
                if(e.getBlock().getLocation().add(0,-1,0).getBlock().getType()==Material.LARGE_FERN)
                {
                    e.getBlock().getLocation().add(-1000000, 0, 0).getBlock().setType(Material.AIR);
                    e.getBlock().getLocation().add(-1000000, -1, 0).getBlock().setType(Material.AIR);
                }
                else
                {
                    e.getBlock().getLocation().add(-1000000, 0, 0).getBlock().setType(Material.AIR);
                    e.getBlock().getLocation().add(-1000000, 1, 0).getBlock().setType(Material.AIR);
                }
            }
        }
    }

    @EventHandler
    public void CancellingFernDrop(ItemSpawnEvent e)
    {
        // Cancels every FERN item entity spawning in any world, whatever its source, not only
        // those from tracked plants.
        if(e.getEntity().getItemStack().getType()==Material.FERN){
            e.setCancelled(true);
        }
    }
}
