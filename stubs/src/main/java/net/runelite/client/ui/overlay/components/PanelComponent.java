/*
 * Stand-in for the client's panel: it draws its children one below the other, a line each.
 */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import net.runelite.client.ui.overlay.RenderableEntity;

public class PanelComponent implements RenderableEntity
{
    static final int LINE_HEIGHT = 16;

    @Getter
    private final List<RenderableEntity> children = new ArrayList<>();

    @Setter
    private Dimension preferredSize = new Dimension();

    @Override
    public Dimension render(Graphics2D graphics)
    {
        for (RenderableEntity child : children)
        {
            graphics.translate(0, LINE_HEIGHT);
            child.render(graphics);
        }
        graphics.translate(0, -LINE_HEIGHT * children.size());
        // Height is 16 per child, unlike RuneLite, which measures each child and adds gaps and a
        // border.
        return new Dimension(preferredSize.width, LINE_HEIGHT * children.size());
    }
}
