/*
 * Stand-in for the client's overlay: something the renderer draws over the game each frame, at its position.
 */
package net.runelite.client.ui.overlay;

import lombok.Setter;

public abstract class Overlay implements RenderableEntity
{
    @Setter
    private OverlayPosition position;
}
