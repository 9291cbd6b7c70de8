// Stand-in for Fabric API: an event; its invoker calls the handlers in registration order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1269;

public final class Event<T> {
	public final List<T> handlers = new ArrayList<>();
	private final Function<List<T>, T> invoker;

	public Event(Function<List<T>, T> invoker) { this.invoker = invoker; }

	public void register(T handler) { handlers.add(handler); }

	public T invoker() { return invoker.apply(handlers); }

	/** For callbacks: the first handler's result that is not PASS, else PASS. */
	public static <T> class_1269 firstNonPass(List<T> handlers, Function<T, class_1269> call) {
		return handlers.stream().map(call).filter(r -> r != class_1269.field_5811).findFirst().orElse(class_1269.field_5811);
	}
}
