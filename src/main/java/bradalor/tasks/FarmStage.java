package bradalor.tasks;

import java.awt.Color;

// The stage of a crop, from its object id's place among its crop's 11 ids (see PatchState)
public enum FarmStage
{
    UNWATERED(Color.ORANGE),
    WATERED(Color.CYAN),
    BLIGHTED(Color.RED),
    GROWN(Color.GREEN);

    final Color color;

    FarmStage(Color color)
    {
        this.color = color;
    }

    static FarmStage fromObjectId(int id)
    {
        int place = (id - PatchState.EMPTY_ID - 1) % PatchState.IDS_PER_CROP;
        if (place == 9)
        {
            return GROWN;
        }
        return place == 10 ? BLIGHTED : values()[place % 3];
    }
}
