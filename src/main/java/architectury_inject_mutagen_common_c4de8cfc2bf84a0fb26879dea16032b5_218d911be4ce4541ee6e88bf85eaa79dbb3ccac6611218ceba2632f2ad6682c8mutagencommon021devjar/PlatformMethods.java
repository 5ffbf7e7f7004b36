/*
 * Reports the current platform target as the fixed string "fabric".
 */
package architectury_inject_mutagen_common_c4de8cfc2bf84a0fb26879dea16032b5_218d911be4ce4541ee6e88bf85eaa79dbb3ccac6611218ceba2632f2ad6682c8mutagencommon021devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
