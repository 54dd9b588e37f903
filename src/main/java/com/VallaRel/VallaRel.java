/*
 * A Bukkit plugin that, while rollback mode is active, turns mined ore into temporary cobblestone
 * and restores the ore after a delay. Breaking a listed ore cancels the normal break, puts
 * cobblestone in its place, gives the player an item, and schedules a task that sets the ore back
 * after the configured idle time. Placing cobblestone or those ores is blocked in the same mode.
 * Each restore task is tracked in pending, so onDisable can run any that have not fired yet. The
 * rollback commands switch the shared flag on or off and report its state.
 */
package com.VallaRel;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class VallaRel extends JavaPlugin implements Listener{
	public int number=5;
	/**
	 * Read by both handlers and switched by the commands; while it is false, breaking and placing
	 * go ahead as normal.
	 */
	public boolean rollbackFlag=false;
	/**
	 * The instance initializer of each restore task adds it here, and its run removes it, so the
	 * set holds only tasks that have not run yet.
	 */
	public java.util.Set<Runnable> pending=new java.util.HashSet<>();

	@Override
	public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        saveDefaultConfig();//configがなとき、自動で生成するコード★★★
        // Rollback starts active on every enable, whatever state the commands left it in before.
        rollbackFlag=true;
	}

	@Override
	public void onDisable() {
		// Copying to an array is needed because each run() removes itself from pending, and
		// removing from the HashSet while iterating it would throw
		// ConcurrentModificationException. Running every task here sets each block still waiting
		// back to its ore before the plugin stops.
		for(Runnable task:pending.toArray(new Runnable[0])){
			task.run();
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public boolean onBlockPlace(BlockPlaceEvent e){
		if (!this.isEnabled()) {
			return false;
		}
		final Player player= e.getPlayer();
		final Block block=e.getBlock();
		if(player==null)
		{
			return true;
		}
		else
		{
			//設置ブロックの設定
			if(rollbackFlag==true){
				// Cobblestone is on this list because broken ores become cobblestone; for example,
				// placing coal ore while active cancels the placement and sends the message, and
				// operators also get the hint about turning rollback off.
				if(block.getType()==(Material.COBBLESTONE)||
						block.getType()==(Material.IRON_ORE)||
						block.getType()==(Material.GOLD_ORE)||
						block.getType()==(Material.REDSTONE_ORE)||
						block.getType()==(Material.DIAMOND_ORE)||
						block.getType()==(Material.COAL_ORE)||
						block.getType()==(Material.LAPIS_ORE)||
						block.getType()==(Material.EMERALD_ORE)){

					e.setCancelled(true);
					player.sendMessage(ChatColor.RED+"You can't "+"place this block. (このブロックは置けません)");
					if(player.isOp()){
						player.sendMessage(ChatColor.RED+"Type /rollback-off to place ore block. (/rollback-offコマンドで鉱石ブロックを置けるようになります)");
					}
				}
			}
			return false;
		}
	}
	@SuppressWarnings("deprecation")
	@EventHandler
	public boolean onBlockBreak(BlockBreakEvent e){
		if (!this.isEnabled()){
			return false;
		}
		final Player player= e.getPlayer();
		final Block block=e.getBlock();
        final PlayerInventory inv = player.getInventory();
		if(block==null)
		{
			return false;
		}
		else{
		// With the flag off, no branch runs and the break falls through to the plain return below.
		if(rollbackFlag==true){
			// All seven stacks are built on every break, but at most one is used. Redstone and
			// emerald give the mined item, while the other ores give the ore block itself.
			ItemStack Iron_Ore=new ItemStack(Material.IRON_ORE);
			ItemStack Gold_Ore=new ItemStack(Material.GOLD_ORE);
			ItemStack Diamond_Ore=new ItemStack(Material.DIAMOND_ORE);
			ItemStack Redstone=new ItemStack(Material.REDSTONE);
			ItemStack Coal_Ore=new ItemStack(Material.COAL_ORE);
			ItemStack Lapis_Ore=new ItemStack(Material.LAPIS_ORE);
			ItemStack Emerald=new ItemStack(Material.EMERALD);
			if(block.getType()==(Material.IRON_ORE))
				{
				// Cancelling stops the normal break and drops, and the setType that follows leaves
				// cobblestone in the block's place.
				e.setCancelled(true);
				e.getBlock().getWorld().playSound(e.getBlock().getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 1);
				block.setType(Material.COBBLESTONE);
				// addItem returns any stack that did not fit, and that return value is not used
				// here.
				inv.addItem(Iron_Ore);
				BukkitScheduler scheduler=getServer().getScheduler();//決まった文章を書くだけで、一定時間後の命令を書く
				// The task runs on the main server thread after the delay, or in onDisable. It sets the captured
				// block to ore whatever is there at that moment. The delay is the config value in
				// seconds times 20 ticks, so iron-idle-time: 30 gives 600 ticks.
				scheduler.scheduleSyncDelayedTask(this, new Runnable() {
					{pending.add(this);}
		        	public void run() {
		        		//ここに自動で行いたい処理命令を書く
		        		block.setType(Material.IRON_ORE);
						// Runs after the ore is set back, so pending keeps only tasks that are
						// still waiting.
						pending.remove(this);
		        	}
		        }, getConfig().getLong("iron-idle-time")*20L);//20*秒
				return true;
			}else if(block.getType()==(Material.GOLD_ORE))
			{
				e.setCancelled(true);
				e.getBlock().getWorld().playSound(e.getBlock().getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 1);
				block.setType(Material.COBBLESTONE);
				inv.addItem(Gold_Ore);
				BukkitScheduler scheduler=getServer().getScheduler();//決まった文章を書くだけで、一定時間後の命令を書く
				scheduler.scheduleSyncDelayedTask(this, new Runnable() {
					{pending.add(this);}
		        	public void run() {
		        		//ここに自動で行いたい処理命令を書く
		        		block.setType(Material.GOLD_ORE);
						pending.remove(this);
		        	}
		        }, getConfig().getLong("gold-idle-time")*20L);//20*秒
				return true;
			}else if(block.getType()==(Material.DIAMOND_ORE)){
				e.setCancelled(true);
				e.getBlock().getWorld().playSound(e.getBlock().getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 1);
				block.setType(Material.COBBLESTONE);
				inv.addItem(Diamond_Ore);
				BukkitScheduler scheduler=getServer().getScheduler();//決まった文章を書くだけで、一定時間後の命令を書く
				scheduler.scheduleSyncDelayedTask(this, new Runnable() {
					{pending.add(this);}
		        	public void run() {
		        		//ここに自動で行いたい処理命令を書く
		        		block.setType(Material.DIAMOND_ORE);
						pending.remove(this);
		        	}
		        }, getConfig().getLong("diamond-idle-time")*20L);//20*秒
		        return true;
			}
			else if(block.getType()==(Material.GLOWING_REDSTONE_ORE)||block.getType()==(Material.REDSTONE_ORE)){
				e.setCancelled(true);
				e.getBlock().getWorld().playSound(e.getBlock().getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 1);
				block.setType(Material.COBBLESTONE);
				inv.addItem(Redstone);
				BukkitScheduler scheduler=getServer().getScheduler();//決まった文章を書くだけで、一定時間後の命令を書く
				scheduler.scheduleSyncDelayedTask(this, new Runnable() {
					{pending.add(this);}
		        	public void run() {
		        		//ここに自動で行いたい処理命令を書く
		        		block.setType(Material.REDSTONE_ORE);
						pending.remove(this);
		        	}
		        }, getConfig().getLong("redstone-idle-time")*20L);//20*秒
		        return true;
			}
			else if(block.getType()==(Material.COAL_ORE)){
				e.setCancelled(true);
				e.getBlock().getWorld().playSound(e.getBlock().getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 1);
				block.setType(Material.COBBLESTONE);
				inv.addItem(Coal_Ore);
				BukkitScheduler scheduler=getServer().getScheduler();//決まった文章を書くだけで、一定時間後の命令を書く
				scheduler.scheduleSyncDelayedTask(this, new Runnable() {
					{pending.add(this);}
		        	public void run() {
		        		//ここに自動で行いたい処理命令を書く
		        		block.setType(Material.COAL_ORE);
						pending.remove(this);
		        	}
		        }, getConfig().getLong("coal-idle-time")*20L);//20*秒
		        return true;
			}
			else if(block.getType()==(Material.LAPIS_ORE)){
				e.setCancelled(true);
				e.getBlock().getWorld().playSound(e.getBlock().getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 1);
				block.setType(Material.COBBLESTONE);
				inv.addItem(Lapis_Ore);
				BukkitScheduler scheduler=getServer().getScheduler();//決まった文章を書くだけで、一定時間後の命令を書く
				scheduler.scheduleSyncDelayedTask(this, new Runnable() {
					{pending.add(this);}
		        	public void run() {
		        		//ここに自動で行いたい処理命令を書く
		        		block.setType(Material.LAPIS_ORE);
						pending.remove(this);
		        	}
		        }, getConfig().getLong("lapis-idle-time")*20L);//20*秒
		        return true;
			}
			else if(block.getType()==(Material.EMERALD_ORE)){
				e.setCancelled(true);
				e.getBlock().getWorld().playSound(e.getBlock().getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 1);
				block.setType(Material.COBBLESTONE);
				inv.addItem(Emerald);
				BukkitScheduler scheduler=getServer().getScheduler();//決まった文章を書くだけで、一定時間後の命令を書く
				scheduler.scheduleSyncDelayedTask(this, new Runnable() {
					{pending.add(this);}
		        	public void run() {
		        		//ここに自動で行いたい処理命令を書く
		        		block.setType(Material.EMERALD_ORE);
						pending.remove(this);
		        	}
		        }, getConfig().getLong("emerald-idle-time")*20L);//20*秒
		        return true;
			}
			else if(block.getType()==(Material.COBBLESTONE))
			{e.setCancelled(true);
			player.sendMessage(ChatColor.RED+"You can't break this block. (このブロックは壊せません)");
			if(player.isOp()){
				player.sendMessage(ChatColor.RED+"Type /rollback-off to break this block. (/rollback-offコマンドで壊せます)");
			}

		}
		}
		// Any block type not matched above breaks normally.
		return false;
	}
	}
	//コマンドの設定
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,String label, String[] args){
		// Each command name is checked on its own, and the method always returns true, so Bukkit
		// never shows a usage message. Nothing in this method checks whether the sender may use
		// the command.
		if(cmd.getName().equalsIgnoreCase("rollback-on")){
			rollbackFlag=true;
			sender.sendMessage(ChatColor.GREEN+"Now Active (ロールバックが可になりました)");
		}
		if(cmd.getName().equalsIgnoreCase("rollback-off")){
			rollbackFlag=false;
			sender.sendMessage(ChatColor.RED+"Now Inactive (ロールバックが不可になりました)");
		}
		if(cmd.getName().equalsIgnoreCase("rollback-stats")){
			// Only reports the flag and leaves it unchanged.
			if(rollbackFlag==true){
				sender.sendMessage(ChatColor.BLUE+"Now Active (ロールバックは可の状態です)");
			}
			else{
				sender.sendMessage(ChatColor.BLUE+"Now Inactive (ロールバックは不可の状態です)");
			}
		}
		return true;
	}
}
