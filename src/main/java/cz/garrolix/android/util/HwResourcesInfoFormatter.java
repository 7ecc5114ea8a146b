/*
 * Turns Android process memory snapshots and CPU usage figures into readable text, either as one
 * line or as several lines. A single DecimalFormat with two decimals formats every scaled number.
 * The detailed memory text keeps raw kilobyte counts instead.
 */
package cz.garrolix.android.util;

import android.os.Debug;

import cz.garrolix.android.resourceinfo.CpuUsageInfo;

import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HwResourcesInfoFormatter {

    /**
     * The pattern 0.00 always shows two decimals and at least one integer digit, so 0.5 becomes
     * 0.50.
     */
    private final DecimalFormat df = new DecimalFormat("0.00");
    private static final long KIBIBYTES_PER_MEBIBYTE = 1024;

    @Inject
    HwResourcesInfoFormatter() { }

    public String formatMemoryInfo(Debug.MemoryInfo memInfo, boolean detailed) {
        if(detailed) {
            return formatMemoryInfoDetailed(memInfo);
        } else {
            return formatMemoryInfoShort(memInfo);
        }
    }

    private String formatMemoryInfoShort(Debug.MemoryInfo memInfo) {
        int memoryInfo = memInfo.getTotalPrivateDirty();
        int totalMemInfo = memInfo.getTotalPss();
        // MemoryInfo reports kilobytes, so dividing by 1024 gives MiB. For example, 2048 private
        // dirty and 51200 PSS produce "Memory - private / total: 2.00 MiB / 50.00 MiB". The double
        // cast keeps 1536 from truncating to 1 instead of 1.50.
        return "Memory - private / total: " + df.format((double) memoryInfo / KIBIBYTES_PER_MEBIBYTE) + " MiB / " + df.format((double) totalMemInfo / KIBIBYTES_PER_MEBIBYTE) + " MiB";
    }

    private String formatMemoryInfoDetailed(Debug.MemoryInfo memInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("Memory info (KB):");
        sb.append("\n");
        sb.append("dalvik private: " + memInfo.dalvikPrivateDirty + ", dalvik shared: " + memInfo.dalvikSharedDirty + ", dalvik pss: " + memInfo.dalvikPss);
        sb.append("\n");
        sb.append("native private: " + memInfo.nativePrivateDirty + ", native shared: " + memInfo.nativeSharedDirty + ", native pss: " + memInfo.nativePss);
        sb.append("\n");
        sb.append("other private: " + memInfo.otherPrivateDirty + ", other shared: " + memInfo.otherSharedDirty + ", other pss: " + memInfo.otherPss);
        sb.append("\n");
        sb.append("total private dirty memory (KB): " + memInfo.getTotalPrivateDirty() + ", total shared (KB): " +
                memInfo.getTotalSharedDirty() + ", total pss: " + memInfo.getTotalPss());
        return sb.toString();
    }

    public String formatCpuInfo(CpuUsageInfo cpuInfo) {
        // Percentages are formatted as given, with no scaling, so 12.5 app and 40 total print as
        // "CPU - app / total: 12.50 % / 40.00 %".
        return "CPU - app / total: " + df.format(cpuInfo.getAppCpuPercentage()) + " % / " + df.format(cpuInfo.getTotalCpuPercentage()) + " %";
    }
}
