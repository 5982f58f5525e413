package bradalor.tasks;

// The order the plug-in tends the patches in
public enum PlotRotation
{
    DEFAULT(PatchId.PATCH_1, PatchId.PATCH_2, PatchId.PATCH_3, PatchId.PATCH_4, PatchId.PATCH_5, PatchId.PATCH_6,
            PatchId.PATCH_7, PatchId.PATCH_8, PatchId.PATCH_9, PatchId.PATCH_10, PatchId.PATCH_11, PatchId.PATCH_12,
            PatchId.PATCH_13_SOUTH, PatchId.PATCH_14, PatchId.PATCH_15, PatchId.PATCH_16, PatchId.PATCH_17);

    private final PatchId[] patches;

    PlotRotation(PatchId... patches)
    {
        this.patches = patches;
    }

    public PatchId[] getPatches()
    {
        return patches;
    }
}
