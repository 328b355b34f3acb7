/*
 * Drives VipFM's hour, minute and second fields from a CountDownTimer that ticks once a second.
 * Its total length is fixed at construction as the milliseconds left until the next local
 * midnight.
 */
package unnamed

import android.os.CountDownTimer
import com.tormetia.hidecalculator.frm.VipFM
import java.util.Calendar

/**
 * VipFM's offer countdown: the time left of the day it was made, as hours, minutes and seconds,
 * ticking every second.
 */
class CountdownTimer(@JvmField val fragment: VipFM) : CountDownTimer(leftOfDay(), 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val binding = fragment.binding
        // Whole seconds left: 3,725,400 ms gives 3725 s, which shows as 01, 02 and 05.
        val seconds = millisUntilFinished / 1000
        binding.tvVipHour.text = "%02d".format(seconds / 3600)
        binding.tvVipMinute.text = "%02d".format(seconds / 60 % 60)
        binding.tvVipSecond.text = "%02d".format(seconds % 60)
    }

    /**
     * Shows 00 00 00 at the end, since the last tick can come before zero.
     */
    override fun onFinish() = onTick(0)

    companion object {
        private fun leftOfDay(): Long {
            val midnight = Calendar.getInstance()
            // Adding a day before zeroing the time gives the start of tomorrow, also across month
            // and year ends.
            midnight.add(Calendar.DAY_OF_YEAR, 1)
            midnight.set(Calendar.HOUR_OF_DAY, 0)
            midnight.set(Calendar.MINUTE, 0)
            midnight.set(Calendar.SECOND, 0)
            midnight.set(Calendar.MILLISECOND, 0)
            return midnight.timeInMillis - System.currentTimeMillis()
        }
    }
}
