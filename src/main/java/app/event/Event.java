/*
 * Pairs a typed payload with its Class token, read through getters and printed by toString.
 */
package app.event;

public class Event<T> {

	private Class<T> type;

	private T payload;

	@Override
	public String toString() {
		return String.format("Event{type: %s, payload: %s}", type, payload);
	}

	public T getPayload() {
		return payload;
	}

	public Class<T> getType() {
		return type;
	}
}
