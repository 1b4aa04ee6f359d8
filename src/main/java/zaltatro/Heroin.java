/*
 * Implements custom drug items for a Bukkit server. A syringe item can be used on yourself by
 * right-clicking or on another creature by hitting it, and a powder item can be snorted; each
 * gives blindness and strength and costs health. A special poppy, once placed, is marked by a
 * barrier block 2,000,000 blocks along +X. canHarvest records when that poppy can next be
 * harvested for seed pods, and breaking it drops the poppy item again. The static main is set by
 * the constructor, so a Heroin must exist before OpiumRecipe is called.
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
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Heroin implements Listener {
	/**
	 * Static so the static OpiumRecipe and the scheduled tasks can reach the plugin and its
	 * settings; each new Heroin overwrites it.
	 */
	private static Main main;

	public Heroin(Main main) {
		Heroin.main = main;
	}

	Items i = new Items();

	/**
	 * Players who snorted in the last 20 ticks (one second); a player is added on use and removed
	 * by a delayed task.
	 */
	public ArrayList<Player> HCooldown = new ArrayList<Player>();
	/**
	 * Same one-second cooldown for the self-injecting syringe, kept apart from HCooldown so the
	 * two uses do not block each other.
	 */
	public ArrayList<Player> HSyrCooldown = new ArrayList<Player>();

	@EventHandler
	public void SyringeUseHeroin(PlayerInteractEvent e) {
		if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			if (e.getHand().equals(EquipmentSlot.HAND)) {
				if (e.getPlayer().getItemInHand().hasItemMeta()) {
					// ItemMeta equality compares the whole meta, so a syringe whose meta differs
					// in any way, such as a new name, is ignored.
					if (e.getPlayer().getItemInHand().getItemMeta().equals(i.getSyrHeroinMeta())) {
						if (HSyrCooldown.contains(e.getPlayer())) {
							// Still on cooldown...
							return;
						} else {
							// Cancelling stops the held item's normal right-click action from also
							// running.
							e.setCancelled(true);
							// Durations are in ticks, so 400 is 20 seconds of blindness, and
							// amplifier 1 is level II; the strength lasts 5 seconds at level III.
							e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 400, 1));
							e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 100, 2));

							e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_ITEM_BREAK, 1.0f, 0.6f);

							// At an amount of 1 this sets 0, which empties the slot.
							e.getPlayer().getItemInHand().setAmount(e.getPlayer().getItemInHand().getAmount() - 1);
							e.getPlayer().damage(6.0);

							e.getPlayer().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED
									+ "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "]"
									+ ChatColor.RED + "" + ChatColor.BOLD + "You have injected Heroin!");
							// Runs 8 ticks later, and main.acs is read at that time, not at
							// injection time.
							Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
								public void run() {
									if (main.acs) {
										e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_EVOKER_CELEBRATE, 0.6f, 1f);
									}
								}
							}, 8);
							
							HSyrCooldown.add(e.getPlayer());
							Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
								public void run() {
									HSyrCooldown.remove(e.getPlayer());
								}
							}, 20);
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void InjectIntoEntitesH(EntityDamageByEntityEvent e) {
		if (e.getDamager() instanceof Player && e.getEntity() instanceof LivingEntity) {
			Player p = (Player) e.getDamager();
			LivingEntity et = (LivingEntity) e.getEntity();

			// Unlike the right-click uses, this path checks no cooldown and no hand slot, so each
			// hit with the syringe uses one.
			if (p.getInventory().getItemInHand().hasItemMeta()) {
				if (p.getInventory().getItemInHand().getItemMeta().equals(i.getSyrHeroinMeta())) {
					p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
					// Cancelling the hit drops its normal damage, so the target takes only the
					// fixed 6.0 below (three hearts).
					e.setCancelled(true);

					p.playSound(p.getLocation(), Sound.ENTITY_ITEM_BREAK, 1.0f, 0.6f);

					et.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 400, 1));
					et.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 100, 2));

					et.damage(6.0);
					p.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + ""
							+ ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "]"
							+ ChatColor.RED + "" + ChatColor.BOLD + "You have injected Heroin into: "
							+ ChatColor.DARK_RED + "" + ChatColor.BOLD + et.getName());
					et.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + ""
							+ ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "]"
							+ ChatColor.RED + "" + ChatColor.BOLD + "Heroin was injected into you by:"
							+ ChatColor.DARK_RED + "" + ChatColor.BOLD + p.getName());
				}
			}
		}
	}

	/**
	 * Maps each placed poppy's location to the earliest epoch-millisecond time it can be
	 * harvested; it is held only in memory.
	 */
	HashMap<Location, Long> canHarvest = new HashMap<Location, Long>();

	@EventHandler
	public void PoppyPlant(BlockPlaceEvent placeEvent) {
		if (placeEvent.getPlayer().getItemInHand().hasItemMeta()
				&& placeEvent.getPlayer().getItemInHand().getItemMeta().equals(i.getOpitemmeta())) {
			// Writing the barrier marker far away lets later break and click handlers recognise
			// this block as a placed poppy by its location alone.
			placeEvent.getBlock().getLocation().add(2000000, 0, 0).getBlock().setType(Material.BARRIER);
			placeEvent.getPlayer().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + ""
					+ ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "]" + ChatColor.RED + ""
					+ ChatColor.BOLD + "You have placed an Opium Poppy!");
			// Ready time is now plus HeroinTime minutes in milliseconds; for example HeroinTime 5
			// gives now + 5 * 60 * 1000 = now + 300000.
			canHarvest.put(placeEvent.getBlock().getLocation(), (long) (System.currentTimeMillis() + (main.HeroinTime * 60 * 1000)));
			
			if (main.dps) {
				placeEvent.getPlayer().playSound(placeEvent.getPlayer().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0f, 1.0f);
			}
		}
	}

	@SuppressWarnings("deprecation")
	static void OpiumRecipe() {
		Items i = new Items();

		FurnaceRecipe recipe = new FurnaceRecipe(i.getOitem(2), Material.LIME_DYE);
		recipe.setExperience(50);
		main.getServer().addRecipe(recipe);
	}

	@EventHandler
	public void HeroinSnort(PlayerInteractEvent snortEvent) {
		if (snortEvent.getAction().equals(Action.RIGHT_CLICK_AIR)
				|| snortEvent.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			Player pl = snortEvent.getPlayer();
			if (pl.getItemInHand().hasItemMeta()) {
				if (pl.getItemInHand().getItemMeta().equals(i.getHitemmeta())) {
					// The hand check comes after the item match, so an off-hand event for this
					// item returns without cancelling.
					if (!snortEvent.getHand().equals(EquipmentSlot.HAND)) {
						return;
					}
					if (HCooldown.contains(snortEvent.getPlayer())) {
						// Still on cooldown...
						return;
					} else {
						snortEvent.setCancelled(true);
						// One item is used only after the cooldown check passes, so clicks during
						// the cooldown use nothing.
						pl.getInventory().getItemInHand().setAmount(pl.getInventory().getItemInHand().getAmount() - 1);
						pl.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 400, 0));
						pl.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 1));

						if (main.cs) {
							pl.playSound(pl.getLocation(), Sound.ENTITY_GENERIC_DRINK, 1.0f, 0.7f);
						}
						
						Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
							public void run() {
								if(main.acs) {
									pl.playSound(pl.getLocation(), Sound.ENTITY_EVOKER_CELEBRATE, 0.6f, 1f);
								}
							}
						}, 8);
						// The damage is dealt at once; only the celebrate sound waits 8 ticks.
						pl.damage(6.0);

						pl.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + ""
								+ ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "]"
								+ ChatColor.RED + "" + ChatColor.BOLD + "You have snorted Heroin!");
						
						HCooldown.add(snortEvent.getPlayer());
						// Removal after 20 ticks ends the cooldown; the task keeps the event's
						// player, so it still runs after that player logs off.
						Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
							public void run() {
								HCooldown.remove(snortEvent.getPlayer());
							}
						}, 20);

					}
				}
			}
		}
	}

	@EventHandler
	public void HarvestOpiumSeeds(PlayerInteractEvent e) {
		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			// Only allium blocks are checked, so a poppy placed as some other block type cannot be
			// harvested here.
			if (e.getClickedBlock().getType() != null && e.getClickedBlock().getType().equals(Material.ALLIUM)) {

				// Ordinary alliums have no barrier marker, so they stop here and keep their normal
				// click behaviour.
				if (!e.getClickedBlock().getLocation().add(2000000, 0, 0).getBlock().getType()
						.equals(Material.BARRIER)) {
					return;
				}
				
				if (e.getHand().equals(EquipmentSlot.HAND)) {
					
					// A marked block with no entry, such as one whose entry was lost because the
					// map lives only in memory, starts a fresh full growth timer and is reported
					// as not ready once.
					if(!canHarvest.containsKey(e.getClickedBlock().getLocation())) {
						e.getPlayer().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED
								+ "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "]"
								+ ChatColor.RED + "" + ChatColor.BOLD + "Not ready to Harvest! Check again later!");
						canHarvest.put(e.getClickedBlock().getLocation(), (long) (System.currentTimeMillis() + (main.HeroinTime * 60 * 1000)));
					
					} else if (canHarvest.get(e.getClickedBlock().getLocation()) <= System.currentTimeMillis()) {
						Player p = e.getPlayer();
						
						Block b = e.getClickedBlock();						
						// Drops main.HeroinSeedsAmount seed pods at the block, and the plant stays
						// in place for later harvests.
						b.getWorld().dropItemNaturally(b.getLocation(), i.getOpspitem(main.HeroinSeedsAmount));
						
						canHarvest.remove(e.getClickedBlock().getLocation());
						// Restarts the growth timer, so the next harvest needs another full
						// HeroinTime minutes.
						canHarvest.put(e.getClickedBlock().getLocation(), (long) (System.currentTimeMillis() + (main.HeroinTime * 60 * 1000)));
						
						
						p.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED + ""
								+ ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "]"
								+ ChatColor.RED + "" + ChatColor.BOLD + "You have harvested Opium Poppy Seed Pods!");
						if (main.dhs) {
							e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0f, 1.7f);
						}
					} else {
						e.getPlayer().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RED
								+ "" + ChatColor.BOLD + "ZaltaTro" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "]"
								+ ChatColor.RED + "" + ChatColor.BOLD + "Not ready to Harvest! Check again later!");
					}
				}
			}
		}
	}

	@EventHandler
	public void receiveOpiumPoppy(BlockBreakEvent e) {
		// The block 2,000,000 blocks along +X marks this location as a placed Opium Poppy. Only
		// marked blocks drop an Opium Poppy item, and that replaces the normal drops. The marker
		// is cleared, so a block placed there later drops normally.
		if ((e.getBlock().getLocation().add(2000000, 0, 0)).getBlock().getType().equals(Material.BARRIER)) {
			// The canHarvest entry is not removed here; if a poppy is placed at the same spot,
			// PoppyPlant overwrites it with a fresh time.
			e.getBlock().getLocation().add(2000000, 0, 0).getBlock().setType(Material.AIR);
			// Turning drops off and then dropping one poppy item means the player gets the poppy
			// back rather than an allium.
			e.setDropItems(false);
			e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), i.getOpitem(1));
		}
	}
}
