/*
 * Stand-in for the client's panel line: a text on the left and one on the right, at x 150.
 */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Builder;
import net.runelite.client.ui.overlay.RenderableEntity;

@Builder
public class LineComponent implements RenderableEntity
{
    private final String left;
    private final String right;

    @Override
    public Dimension render(Graphics2D graphics)
    {
        graphics.drawString(left, 0, 0);
        graphics.drawString(right, 150, 0);
        return new Dimension(300, PanelComponent.LINE_HEIGHT);
    }
}
