/*
 * Stand-in for the client's panel title: one text in its colour.
 */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Builder;
import net.runelite.client.ui.overlay.RenderableEntity;

@Builder
public class TitleComponent implements RenderableEntity
{
    private final String text;
    private final Color color;

    @Override
    public Dimension render(Graphics2D graphics)
    {
        graphics.setColor(color);
        // The title is drawn left-aligned at a fixed width, unlike RuneLite, which centres it.
        graphics.drawString(text, 0, 0);
        return new Dimension(300, PanelComponent.LINE_HEIGHT);
    }
}
