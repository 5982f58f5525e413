package bradalor.tasks;

// What a patch object holds. Each crop has 11 object ids in this order: seedling dry, watered,
// blighted; plant dry, watered, blighted; plant stage 2 dry, watered, blighted; grown; grown blighted
public enum PatchState
{
    EMPTY,
    GOLOVANOVA,
    BOLOGANO,
    LOGAVANO;

    static final int EMPTY_ID = 27383;

    static final int IDS_PER_CROP = 11;

    public static PatchState fromObjectId(int id)
    {
        if (id == EMPTY_ID)
        {
            return EMPTY;
        }
        if (id > EMPTY_ID && id <= EMPTY_ID + 3 * IDS_PER_CROP)
        {
            return values()[1 + (id - EMPTY_ID - 1) / IDS_PER_CROP];
        }
        return null;
    }
}
