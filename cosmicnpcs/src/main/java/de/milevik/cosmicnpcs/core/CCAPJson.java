/*
 * Plain data shape with an overwrite flag, a duration and two lists of timestamped messages, one
 * for chat lines and one for commands; both lists start empty.
 */
package de.milevik.cosmicnpcs.core;

import java.util.ArrayList;
import java.util.List;

public class CCAPJson {
	public boolean overwrite;

	public int duration;

	/**
	 * Non-static inner class, so each Message needs an enclosing CCAPJson instance.
	 */
	public class Message {
		public int timestamp;
		public String message;

		public Message(int timestamp, String message) {
			this.timestamp = timestamp;
			this.message = message;
		}

		@Override
		public String toString() {
			String result = "";
			result += "Timestamp: " + timestamp + "\n";
			result += "Message: " + message;
			return result;
		}
	}

	public List<Message> chatMessages = new ArrayList<>();
	public List<Message> commands = new ArrayList<>();

	public CCAPJson() {
	}
}
