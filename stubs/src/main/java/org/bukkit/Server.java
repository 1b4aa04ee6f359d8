// Stand-in for the Bukkit API: the server, with the host's part (loading the plug-in, players, ticks, the start).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World("world");
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();

    /** Starts a server on the given plugins folder; it replaces the last one in Bukkit. */
    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.server = this;
    }

    /**
     * Loads the plug-in as a server does: reads plugin.yml from the classpath, creates the class
     * that main: names, registers the commands declared there and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = Class.forName((String) description.get("main"), true, loader)
                .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        declared.forEach((label, settings) -> commands.put(label.toLowerCase(Locale.ROOT),
                new PluginCommand(label, settings == null ? null : (String) settings.get("usage"))));
        plugin.onEnable();
        return plugin;
    }

    public Player addPlayer(String name, boolean op) {
        Player player = new Player(name, op, new Location(world, 0, 64, 0));
        players.put(name.toLowerCase(Locale.ROOT), player);
        return player;
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    /** Runs a command line, without its slash; false when no plug-in declares the command. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public boolean addRecipe(Recipe recipe) {
        recipes.put(((Keyed) recipe).getKey(), recipe);
        return true;
    }

    public Recipe getRecipe(NamespacedKey key) {
        return recipes.get(key);
    }

    public List<Recipe> getRecipesFor(ItemStack result) {
        List<Recipe> found = new ArrayList<>();
        for (Recipe recipe : recipes.values()) {
            if (recipe.getResult().getType() == result.getType()) {
                found.add(recipe);
            }
        }
        return found;
    }

    /**
     * The start: a server on the folder plugins with the plug-in enabled and one op player (the
     * first argument, else Steve), who types each line of standard input as a command.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.loadPlugin();
        Player player = server.addPlayer(args.length > 0 ? args[0] : "Steve", true);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            int seen = player.getMessages().size();
            if (!server.dispatchCommand(player, line.replaceFirst("^/", ""))) {
                System.out.println("Unknown command.");
            }
            player.getMessages().stream().skip(seen).forEach(m -> System.out.println(m.replaceAll("\u00a7.", "")));
        }
    }
}
