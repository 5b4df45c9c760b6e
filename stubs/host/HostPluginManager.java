/*
 * Calls every registered public one-argument @EventHandler method whose parameter accepts the
 * event, lowest priority first, skipping ignoreCancelled handlers once the event is cancelled;
 * registerEvents ignores its plugin argument.
 */
package host;

// Server side of the stand-in (stubs/): plays the Minecraft server that runs FullMoon here; not for a real server.

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

/** Event dispatch to the @EventHandler methods of registered listeners; a handler's failure is logged. */
public class HostPluginManager implements PluginManager {

	private record Handler(Listener listener, Method method, EventHandler annotation) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(listener, method, method.getAnnotation(EventHandler.class)));
			}
		}
	}

	@Override
	public void callEvent(Event event) {
		List<Handler> matching = new ArrayList<>();
		for (Handler handler : handlers) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				matching.add(handler);
			}
		}
		matching.sort(Comparator.comparing(handler -> handler.annotation.priority()));
		for (Handler handler : matching) {
			if (handler.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
				continue;
			}
			try {
				handler.method.invoke(handler.listener, event);
			} catch (InvocationTargetException e) {
				Logger.getLogger("Server").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to "
						+ handler.listener.getClass().getSimpleName(), e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
