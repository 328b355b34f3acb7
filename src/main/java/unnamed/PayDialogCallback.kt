package unnamed

import com.tormetia.hidecalculator.act.VipAct

/**
 * What PayDialog's buttons act on: the VipAct that shows it.
 */
class PayDialogCallback(@JvmField val host: VipAct)
