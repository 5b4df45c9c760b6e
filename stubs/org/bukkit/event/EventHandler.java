package org.bukkit.event;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {

	EventPriority priority() default EventPriority.NORMAL;

	/** When set, the handler is skipped for an event that is already cancelled. */
	boolean ignoreCancelled() default false;
}
