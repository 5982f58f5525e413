/*
 * Stand-in for the event the client posts when a message arrived in the chat box.
 */
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.ChatMessageType;

@Value
public class ChatMessage
{
    ChatMessageType type;
    String message;
}
