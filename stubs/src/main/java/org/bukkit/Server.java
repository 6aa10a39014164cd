// Stand-in (stubs/) for the game server, the host that loads the plug-in: not the real one. It reads
// plugin.yml, enables the main class, plays the plugin manager, services manager and scheduler, keeps an
// economy's balances in memory, and reads the start's typed lines from standard input (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final Map<String, Double> balances = new HashMap<>();
	/** Every line printed, in order. */
	public final List<String> log = new ArrayList<>();
	public JavaPlugin plugin;
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	private final Economy economy = new Economy() {
		public double getBalance(Player player) {
			Double balance = balances.get(player.getName());
			return balance == null ? 0 : balance;
		}

		public void withdrawPlayer(Player player, double amount) {
			balances.put(player.getName(), getBalance(player) - amount);
		}
	};
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String node) {
			return true;
		}

		public void sendMessage(String message) {
			print("[CONSOLE] " + message);
		}
	};

	/** Start: java org.bukkit.Server [--placeholderapi], then one line a step, "stop" to end. */
	public static void main(String[] args) throws Exception {
		Server server = start(new File("plugins"), Arrays.asList(args).contains("--placeholderapi"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.run(line.trim());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.plugin.onDisable();
	}

	/** Loads the plug-in that plugin.yml names, with its data folder under pluginsFolder, and enables it. */
	@SuppressWarnings("unchecked")
	public static Server start(File pluginsFolder, boolean placeholderApi) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		if (placeholderApi) {
			server.plugins.put("PlaceholderAPI", new Plugin() {
			});
		}
		Map<String, Object> yml = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		String name = (String) yml.get("name");
		server.plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		server.plugin.init(server, new File(pluginsFolder, name), ((Map<String, Object>) yml.get("commands")).keySet());
		server.plugins.put(name, server.plugin);
		server.plugin.onEnable();
		return server;
	}

	/**
	 * One typed line: join NAME, perm NAME NODE, money NAME AMOUNT, /COMMAND ARGS (console), NAME /COMMAND ARGS,
	 * NAME click SLOT, NAME take SLOT, NAME put SLOT MATERIAL [AMOUNT], NAME chat TEXT, NAME close. The tasks it
	 * schedules run after it.
	 */
	public void run(String line) {
		String[] w = line.split(" ");
		Player p = Bukkit.getPlayer(w[0]);
		if (line.startsWith("/")) {
			dispatch(console, line.substring(1));
		} else if (w[0].equals("join")) {
			players.put(w[1], new Player(this, w[1]));
		} else if (w[0].equals("perm")) {
			Bukkit.getPlayer(w[1]).permissions.add(w[2]);
		} else if (w[0].equals("money")) {
			balances.put(w[1], Double.parseDouble(w[2]));
		} else if (p == null) {
			print("Unknown player or line: " + line);
		} else if (w[1].startsWith("/")) {
			dispatch(p, line.substring(line.indexOf('/') + 1));
		} else if (w[1].equals("click") || w[1].equals("take")) {
			p.click(Integer.parseInt(w[2]), null);
		} else if (w[1].equals("put")) {
			ItemStack item = new ItemStack(Material.matchMaterial(w[3]));
			item.setAmount(w.length > 4 ? Integer.parseInt(w[4]) : 1);
			p.click(Integer.parseInt(w[2]), item);
		} else if (w[1].equals("chat")) {
			p.chat(line.substring(line.indexOf(" chat ") + 6));
		} else if (w[1].equals("close")) {
			p.closeInventory();
		}
		while (!tasks.isEmpty()) {
			tasks.poll().run();
		}
	}

	private void dispatch(CommandSender sender, String command) {
		String[] words = command.split(" ");
		PluginCommand cmd = plugin.getCommand(words[0]);
		if (cmd == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			cmd.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void print(String line) {
		System.out.println(line);
		log.add(line);
	}

	// The plugin manager's part

	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/** Calls each @EventHandler method whose parameter takes this event. */
	public void callEvent(Object event) {
		for (Listener listener : listeners) {
			for (Method m : listener.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(listener, event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						throw new RuntimeException(e.getCause() == null ? e : e.getCause());
					}
				}
			}
		}
	}

	// The services manager's and the scheduler's parts

	public Server getServicesManager() {
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service == Economy.class ? new RegisteredServiceProvider<>((T) economy) : null;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		tasks.add(task);
		return tasks.size();
	}
}
