// Stand-in for the Bukkit API and a server: one world, one player, and a console that plays it.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world;
	private final Player player;
	private JavaPlugin plugin;
	private Map<?, ?> commands;

	public Server(PrintStream out) {
		world = new World(out);
		player = new Player(out);
	}

	public void load(File jar, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
		Map<?, ?> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.setEnabled(true);
	}

	public void stop() {
		// Unlike Bukkit, which cancels a plugin's scheduled tasks when it is disabled, this leaves
		// them queued.
		plugin.setEnabled(false);
	}

	public void place(Block block, Material material) throws ReflectiveOperationException {
		Material old = block.getType();
		block.setType(material);
		BlockPlaceEvent event = new BlockPlaceEvent(block, player);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			block.setType(old);
		}
	}

	public void breakBlock(Block block) throws ReflectiveOperationException {
		BlockBreakEvent event = new BlockBreakEvent(block, player);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			block.setType(Material.AIR);
		}
	}

	public void command(String line) {
		String[] words = line.split("\\s+");
		for (Object name : commands.keySet()) {
			if (words[0].equalsIgnoreCase(name.toString())) {
				// The boolean from onCommand is dropped here, while Bukkit sends the command's
				// usage text when it is false.
				plugin.onCommand(player, new Command(name.toString()), words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		player.sendMessage("Unknown command");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld() {
		return world;
	}

	public Player getPlayer() {
		return player;
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		Server server = new Server(out);
		server.load(new File(args[0]), new File("plugins"));
		Scanner in = new Scanner(System.in, "UTF-8");
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"); ) {
			String[] words = line.split("\\s+");
			try {
				Block block = words.length < 4 || line.startsWith("/") ? null : server.world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
				if (line.startsWith("/")) {
					server.command(line.substring(1));
				} else if (words[0].equals("set")) {
					block.setType(Material.valueOf(words[4]));
				} else if (words[0].equals("place")) {
					server.place(block, Material.valueOf(words[4]));
				} else if (words[0].equals("break")) {
					server.breakBlock(block);
				} else if (words[0].equals("look")) {
					out.println(block.getType());
				} else if (words[0].equals("wait")) {
					server.scheduler.advance(Long.parseLong(words[1]) * 20);
				} else if (words[0].equals("inv")) {
					out.println(server.player.getInventory());
				} else if (words[0].matches("op|deop")) {
					server.player.setOp(words[0].equals("op"));
				} else if (!line.isEmpty()) {
					out.println("Unknown verb: " + words[0]);
				}
			} catch (Exception e) {
				out.println("Bad line: " + e);
			}
		}
		server.stop();
	}
}
