// Stand-in for the Bukkit API: hands an event to the @EventHandler methods of exactly its class.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Method, Listener> handlers = new HashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		// Handlers run in HashMap order, without Bukkit's EventPriority ordering.
		for (Method method : handlers.keySet()) {
			if (method.getParameterTypes()[0] == event.getClass()) {
				method.invoke(handlers.get(method), event);
			}
		}
	}
}
