/*
 * Runs the plugin built in target/classes on the stub server, with a fresh server on each start()
 * but the same temp plugins folder and output buffer, so config edits and earlier messages survive
 * restarts while the world does not. The mine and place helpers act on the block at (x, 64, 0)
 * through events and return what is left there.
 */
package com.VallaRel;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VallaRelTest {
	/**
	 * Index x is mined at block x; GLOWING_REDSTONE_ORE, last, comes back as REDSTONE_ORE.
	 */
	static final Material[] ORES={IRON_ORE, GOLD_ORE, DIAMOND_ORE, REDSTONE_ORE, COAL_ORE, LAPIS_ORE, EMERALD_ORE, GLOWING_REDSTONE_ORE};

	@TempDir
	File plugins;
	ByteArrayOutputStream said=new ByteArrayOutputStream();
	Server server;

	void start() throws Exception {
		server=new Server(new PrintStream(said, true, "UTF-8"));
		server.load(new File("target/classes"), plugins);
	}

	boolean said(String text) throws Exception {
		return said.toString("UTF-8").contains(text);
	}

	Block block(int x) {
		return server.getWorld().getBlockAt(x, 64, 0);
	}

	Material mine(int x, Material ore) throws Exception {
		block(x).setType(ore);
		server.breakBlock(block(x));
		return block(x).getType();
	}

	Material place(int x, Material material) throws Exception {
		server.place(block(x), material);
		return block(x).getType();
	}

	@Test
	void startWritesConfigAndTurnsRollbackOnAfterRestart() throws Exception {
		start();
		assertTrue(new File(plugins, "VallaRel/config.yml").exists());
		server.command("rollback-off");
		server.stop();
		// The rollback-off setting is not kept: after this restart the stats report rollback as
		// on.
		start();
		server.command("rollback-stats");
		assertTrue(said("ロールバックは可の状態です"));
	}

	@Test
	void minedOreGivesItsItemAndComesBackAfterItsOwnEditedIdleTime() throws Exception {
		start();
		server.stop();
		Files.write(new File(plugins, "VallaRel/config.yml").toPath(), ("iron-idle-time: 1\ngold-idle-time: 2\ndiamond-idle-time: 3\n"
				+"redstone-idle-time: 4\ncoal-idle-time: 5\nlapis-idle-time: 6\nemerald-idle-time: 7\n").getBytes());
		start();
		for(int x=0;x<8;x++){
			mine(x, ORES[x]);
		}
		// Splitting on the marker gives one more part than matches, so 9 means one pickup sound
		// per ore.
		assertEquals(9, said.toString("UTF-8").split("sound ENTITY_ITEM_PICKUP at ").length);
		// REDSTONE=2 because both redstone ores give redstone.
		assertEquals("{IRON_ORE=1, GOLD_ORE=1, DIAMOND_ORE=1, COAL_ORE=1, LAPIS_ORE=1, REDSTONE=2, EMERALD=1}",
				server.getPlayer().getInventory().toString());
		for(int tick=1;tick<=140;tick++){
			server.getScheduler().advance(1);
			for(int x=0;x<8;x++){
				Material back=x==7 ? REDSTONE_ORE : ORES[x];
				// Block x returns after (x+1)*20 ticks, e.g. gold at x=1 is cobblestone through
				// tick 39. Block x=7 uses redstone's 4 seconds, so it returns at tick 80.
				// Emerald's 140 ticks is the last.
				assertEquals(tick<(x==7 ? 4 : x+1)*20 ? COBBLESTONE : back, block(x).getType());
			}
		}
		for(int x=0;x<8;x++){
			mine(x, ORES[x]);
		}
		server.stop();
		// No ticks passed since mining, so only disabling can have restored these.
		for(int x=0;x<8;x++){
			assertNotEquals(COBBLESTONE, block(x).getType());
		}
	}

	@Test
	void breakingCobblestoneOrPlacingOreOrCobblestoneIsRefusedWithHintForOperatorOnly() throws Exception {
		start();
		assertEquals(COBBLESTONE, mine(1, COBBLESTONE));
		assertEquals(AIR, place(2, COBBLESTONE));
		// x<7 leaves out GLOWING_REDSTONE_ORE.
		for(int x=0;x<7;x++){
			assertEquals(AIR, place(2, ORES[x]));
		}
		assertTrue(said("§cYou can't break"));
		assertTrue(said("§cYou can't place"));
		assertFalse(said("Type /rollback-off"));
		server.getPlayer().setOp(true);
		mine(1, COBBLESTONE);
		place(2, IRON_ORE);
		assertTrue(said("§cType /rollback-off to break"));
		assertTrue(said("§cType /rollback-off to place"));
		// STONE is not held back, even for an operator.
		assertEquals(STONE, place(2, STONE));
	}

	@Test
	void rollbackOffLetsOreAndCobblestoneBreakAndPlaceUntilRollbackOnAndStatsReportIt() throws Exception {
		start();
		server.command("rollback-off");
		server.command("rollback-stats");
		assertTrue(said("ロールバックは不可の状態です"));
		assertEquals(AIR, mine(1, IRON_ORE));
		assertEquals(AIR, mine(1, COBBLESTONE));
		assertEquals(DIAMOND_ORE, place(1, DIAMOND_ORE));
		server.command("rollback-on");
		assertEquals(COBBLESTONE, mine(1, IRON_ORE));
	}
}
