package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.ChatMessageType;

/**
 * Stand-in for the event the client posts when a message arrived in the chat box.
 */
@Value
public class ChatMessage
{
    ChatMessageType type;
    String message;
}
