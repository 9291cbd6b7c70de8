// Stand-in for Fabric API: an event; its invoker calls the handlers in registration order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
	public final List<T> handlers = new ArrayList<>();
	private final Function<List<T>, T> invoker;

	public Event(Function<List<T>, T> invoker) { this.invoker = invoker; }

	public void register(T handler) { handlers.add(handler); }

	public T invoker() { return invoker.apply(handlers); }
}
