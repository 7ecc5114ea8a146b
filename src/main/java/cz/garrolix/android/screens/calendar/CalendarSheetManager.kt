/*
 * Drives a bottom-sheet calendar of EPG months. init must run first: it wires the
 * BottomSheetBehavior, the ViewPager2 page callback, the month arrows and the time shortcut
 * buttons. showSheet then stores the requested day, caps the content width by orientation,
 * rebuilds the day-name row and one page per month between the EPG edges, and expands the sheet.
 * The pager callback, the arrow buttons and the header all share currentMonthIndex, so each path
 * that changes it refreshes the header. A tapped day or time shortcut hides the sheet and is
 * published on a subject after a short delay, and clear cancels those pending emissions and drops
 * the binding.
 */
package cz.garrolix.android.screens.calendar

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cz.garrolix.android.R
import cz.garrolix.android.common.epg.getCalendarFirstPageDate
import cz.garrolix.android.common.epg.getCalendarPageIndex
import cz.garrolix.android.common.epg.getCalendarTotalPageCount
import cz.garrolix.android.common.epg.getMonthsTranslations
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.time.EpgEdgeInfo
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.getDayNameTranslations
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.databinding.BottomSheetCalendarBinding
import cz.garrolix.android.databinding.ViewCalendarTimeActionBinding
import cz.garrolix.android.entities.adapter.moshi.Dummy
import cz.garrolix.android.entities.epg.EpgCalendarDay
import cz.garrolix.android.entities.epg.buildCalendarMonth
import cz.garrolix.android.screens.calendar.adapter.CalendarPagingAdapter
import cz.garrolix.android.screens.calendar.adapter.DayNameAdapter
import cz.garrolix.android.screens.calendar.adapter.EpgCalendarMonth
import cz.garrolix.android.ui.sheet.ScrimState
import cz.garrolix.android.ui.sheet.SheetManager
import cz.garrolix.android.ui.sheet.SheetPayload
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Milliseconds between hiding the sheet and publishing the picked day or time, used by
 * onDaySelected and onTimeSelected.
 */
private const val DELAY_HIDE_SHEET = 300L

@ActivityScoped
class CalendarSheetManager @Inject constructor(
    private val stringProvider: StringProvider,
    private val dayNameAdapter: DayNameAdapter,
    private val calendarPagingAdapter: CalendarPagingAdapter,
    private val epgEdgeInfo: EpgEdgeInfo,
    private val timeInfo: TimeInfo,
    scrimState: ScrimState
) : SheetManager<CalendarSheetManager.Payload>(scrimState) {

    /**
     * day decides which month page opens first; enableTimeActions shows or hides the
     * morning/afternoon/evening row.
     */
    data class Payload(val day: DateTime, val enableTimeActions: Boolean = false) : SheetPayload

    /**
     * Each shortcut carries an hour of day, but this class only emits the enum value and never
     * reads hours itself.
     */
    enum class TimeShortcut(val hours: Int) {
        MORNING(8),
        AFTERNOON(14),
        EVENING(20)
    }

    /**
     * Nullable so clear can release the views; every use goes through a safe call or an early
     * return, so calls after clear do nothing.
     */
    private var binding: BottomSheetCalendarBinding? = null
    private var firstPageDate: DateTime = Dummy.DATETIME
    /**
     * Page index into monthList; it stays -1 until refreshCalendar computes it from selectedDay.
     */
    private var currentMonthIndex: Int = -1
    /**
     * Last valid page index, i.e. the page count minus one; with 3 pages it is 2.
     */
    private var totalMonthsIndex: Int = -1
    private var selectedDay: DateTime = Dummy.DATETIME
    /**
     * A PublishSubject delivers only to subscribers present at emission time, so a late subscriber
     * misses earlier picks.
     */
    val selectedDayChanged: Subject<DateTime> = PublishSubject.create()
    val selectedTimeChanged: Subject<TimeShortcut> = PublishSubject.create()
    /**
     * With a SupervisorJob, one failing delayed emission does not cancel the others. clear cancels
     * only the children, so the scope stays usable afterwards.
     */
    private val calendarJobs = SupervisorJob()
    private val calendarScope = CoroutineScope(Dispatchers.Main + calendarJobs)

    companion object {
        // One column per weekday in the day-name grid.
        const val CALENDAR_COLUMNS_COUNT = 7
    }

    fun init(binding: BottomSheetCalendarBinding, scrim: View) {
        this.binding = binding
        setScrims(scrim)
        initCalendarBottomSheet()
    }

    override fun clear() {
        // Cancelling the children stops a pending delayed emission from firing after teardown.
        calendarJobs.children.forEach { it.cancel() }
        binding = null
        super.clear()
    }

    override fun onHidden() {
        binding?.bottomSheetEpgCalendarRoot?.setGone()
    }

    override fun showSheet(data: Payload, isScreenCover: Boolean) {
        // This must be set before refreshCalendar, which derives currentMonthIndex from
        // selectedDay.
        selectedDay = data.day
        setLayoutParams()
        refreshCalendar()
        binding?.timeActions?.visibility = if (data.enableTimeActions) View.VISIBLE else View.GONE
        binding?.bottomSheetEpgCalendarRoot?.setVisible()
        // Posting the expand queues it on the view's message queue, so it runs after the
        // visibility change.
        binding?.bottomSheetEpgCalendarRoot?.post {
            sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        super.showSheet(data, isScreenCover)
    }

    /**
     * Re-applies the max widths so they follow the current orientation.
     */
    override fun onUpdate() {
        setLayoutParams()
    }

    /**
     * The sheet is hidden first so it animates away before subscribers react. selectedDay changes
     * only after the delay, so a clear during the delay leaves it untouched.
     */
    internal fun onDaySelected(day: EpgCalendarDay) {
        hideSheet()
        calendarScope.launch {
            delay(DELAY_HIDE_SHEET)
            selectedDay = day.day
            selectedDayChanged.onNext(selectedDay)
        }
    }

    private fun onTimeSelected(timeShortcut: TimeShortcut) {
        hideSheet()
        calendarScope.launch {
            delay(DELAY_HIDE_SHEET)
            selectedTimeChanged.onNext(timeShortcut)
        }
    }

    private fun refreshCalendar() {
        // The indexes must be computed first, because getTitle and createMonths read
        // firstPageDate, currentMonthIndex and totalMonthsIndex.
        setCalendarIndexes()
        refreshHeader()
        dayNameAdapter.submitList(getDayNames())
        calendarPagingAdapter.submitList(createMonths())
        setCurrentMonthListPosition()
    }

    private fun setCalendarIndexes() {
        setFirstPageMonth()
        setCurrentMonthIndex()
        setTotalMonthIndex()
    }

    private fun refreshHeader() {
        val binding = binding ?: return
        binding.month.text = getTitle()
        // The arrows are INVISIBLE rather than GONE, so they keep their space in the header.
        // Hiding them at the first and last pages keeps arrow clicks from pushing the index
        // outside 0..totalMonthsIndex.
        binding.previousMonth.visibility = if (currentMonthIndex <= 0) View.INVISIBLE else View.VISIBLE
        binding.nextMonth.visibility = if (currentMonthIndex < totalMonthsIndex) View.VISIBLE else View.INVISIBLE
    }

    private fun initCalendarBottomSheet() {
        val binding = binding ?: return
        // The sheet starts hidden; skipCollapsed sends a dismissal straight to the hidden state
        // instead of stopping at collapsed.
        sheetBehavior = BottomSheetBehavior.from<View>(binding.bottomSheetEpgCalendarRoot).apply {
            isHideable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // do nothing
            }

            override fun onStateChanged(sheet: View, state: Int) {
                // A swipe-down dismissal ends here: onHidden makes the root gone, then hideSheet
                // hands the dismissal to the base manager.
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    onHidden()
                    hideSheet()
                }
            }
        })
        binding.monthList.apply {
            calendarPagingAdapter.onDaySelected = this@CalendarSheetManager::onDaySelected
            adapter = calendarPagingAdapter
            // Swipes update currentMonthIndex here; scrolls started by the arrow buttons also land
            // here once the page changes.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentMonthIndex = position
                    refreshHeader()
                    super.onPageSelected(position)
                }
            })
        }
        binding.dayNamesList.apply {
            adapter = dayNameAdapter
            layoutManager = GridLayoutManager(context, CALENDAR_COLUMNS_COUNT)
        }
        binding.previousMonth.setOnClickListener {
            // The index is changed before scrolling. The button is invisible at index 0, so the
            // index stays at or above 0.
            --currentMonthIndex
            setCurrentMonthListPosition()
            refreshHeader()
        }
        binding.nextMonth.setOnClickListener {
            ++currentMonthIndex
            setCurrentMonthListPosition()
            refreshHeader()
        }
        setTimeActions(binding)
    }

    private fun setTimeActions(binding: BottomSheetCalendarBinding) {
        setTimeAction(binding.morning, Translation.MORNING, TimeShortcut.MORNING)
        setTimeAction(binding.afternoon, Translation.AFTERNOON, TimeShortcut.AFTERNOON)
        setTimeAction(binding.evening, Translation.EVENING, TimeShortcut.EVENING)
    }

    private fun setTimeAction(view: ViewCalendarTimeActionBinding, translation: Translation, shortcut: TimeShortcut) {
        // tr resolves the label through stringProvider, while the click only emits the fixed
        // shortcut.
        view.text.text = stringProvider.tr(translation)
        view.root.setOnClickListener { onTimeSelected(shortcut) }
    }

    private fun getTitle(): String {
        val firstDayOfMonth = getFirstDayOfMonth(currentMonthIndex)
        // Joda's monthOfYear is 1-based, hence the -1; March (3) reads translation index 2.
        val monthTitle = stringProvider.translate(getMonthsTranslations()[firstDayOfMonth.monthOfYear - 1])
        // Formats as the month name, two spaces, then the year.
        return "%s  %s".format(monthTitle, firstDayOfMonth.year)
    }

    private fun getDayNames(): List<String> {
        return getDayNameTranslations().map { stringProvider.translate(it) }
    }

    private fun setFirstPageMonth() {
        // This is page 0; every other page is an offset in months from it.
        firstPageDate = getCalendarFirstPageDate(epgEdgeInfo)
    }

    private fun setCurrentMonthIndex() {
        currentMonthIndex = getCalendarPageIndex(firstPageDate, selectedDay)
    }

    private fun setTotalMonthIndex() {
        totalMonthsIndex = getCalendarTotalPageCount(epgEdgeInfo) - 1
    }

    private fun getFirstDayOfMonth(pageIndex: Int): DateTime {
        // Page 0 is firstPageDate and page n is n months later, so page 2 is two months after it.
        return firstPageDate.plusMonths(pageIndex)
    }

    private fun setCurrentMonthListPosition() {
        // Animated scroll; the page callback then stores the same index again.
        binding?.monthList?.setCurrentItem(currentMonthIndex, true)
    }

    private fun createMonths(): List<EpgCalendarMonth> {
        val total = totalMonthsIndex
        // The inclusive range yields totalMonthsIndex + 1 pages. A page count of zero gives -1
        // here and an empty list.
        return (0..total).map {
            // Each month is built with selectedDay so its grid can mark the chosen day.
            EpgCalendarMonth(it, buildCalendarMonth(it, getFirstDayOfMonth(it), epgEdgeInfo, timeInfo, selectedDay))
        }
    }

    private fun setLayoutParams() {
        val binding = binding ?: return
        val resources = binding.scrollContainerRoot.context.resources
        val orientation = resources.configuration.orientation
        // getDimension returns pixels as a Float; toInt truncates any fraction.
        val maxWidth = getMaxContentWidth(resources, orientation).toInt()
        binding.scrollContainerRoot.apply {
            val constraintSet = ConstraintSet()
            // Cloning the container's current constraints means only the four max widths change
            // when applyTo writes them back.
            constraintSet.clone(this)
            constraintSet.constrainMaxWidth(binding.monthList.id, maxWidth)
            constraintSet.constrainMaxWidth(binding.dayNamesList.id, maxWidth)
            constraintSet.constrainMaxWidth(binding.monthHeader.id, maxWidth)
            constraintSet.constrainMaxWidth(binding.timeActions.id, maxWidth)
            constraintSet.applyTo(this)
        }
    }

    /**
     * @return max width of the calendar in portrait/landscape orientation
     */
    private fun getMaxContentWidth(resources: Resources, orientation: Int): Float {
        // Every orientation other than portrait, including undefined, uses the landscape
        // dimension.
        return resources.getDimension(
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                R.dimen.epg_calendar_max_width_portrait
            } else {
                R.dimen.epg_calendar_max_width_landscape
            }
        )
    }
}
