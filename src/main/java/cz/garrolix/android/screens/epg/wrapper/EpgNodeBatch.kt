package cz.garrolix.android.screens.epg.wrapper

/**
 * A wrapper object for a list of EpgNodes
 */
sealed class EpgNodeBatch(open val nodes: List<EpgNode>) {
    /**
     * [nodes] are loaded data
     */
    data class Data(override val nodes: List<EpgNode>): EpgNodeBatch(nodes)
    /**
     * [nodes] are dummy placeholders
     */
    data class Dummy(override val nodes: List<EpgNode>): EpgNodeBatch(nodes)
    /**
     * No nodes
     */
    data object Empty: EpgNodeBatch(emptyList())
}
