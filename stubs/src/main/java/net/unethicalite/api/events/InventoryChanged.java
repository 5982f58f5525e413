/*
 * Stand-in for the scripting API's event that an item in the inventory changed.
 */
package net.unethicalite.api.events;

import lombok.Value;

@Value
public class InventoryChanged
{
    int itemId;
}
