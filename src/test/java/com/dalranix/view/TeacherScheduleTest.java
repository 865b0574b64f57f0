/*
 * Drives the teacher home screen's two schedule entries, starting from a login against a JSON
 * fixture, and checks each rendered timetable as one flat list of cell texts. start() patches
 * chosen server paths in the fixture before serving it and logging in, so each test can swap in a
 * refusal or an empty reply. cells() walks the view tree so that table() gives the whole table as
 * one list, and grid() builds the expected list in the same order. Menu 102 opens
 * TeacherScheduleActivityNew. Menu 105 is reached through query() and opens
 * AdminScheduleActivityNew, whose teacher chooser leads on to TeacherScheduleActivityNew.
 */
package com.dalranix.view;

import static com.dalranix.view.TeacherHomeTest.pick;
import static com.dalranix.view.TeacherHomeTest.select;
import static com.dalranix.view.TeacherHomeTest.shown;
import static com.dalranix.view.TeacherHomeTest.title;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Teacher 首页: 我的课表 (102) and 课表查询 (105). */
public class TeacherScheduleTest extends AppTestBase {
    /**
     * Header row as the table shows it: the period column heading, then Monday to Sunday. Every
     * expected grid starts with these eight texts, and an empty schedule shows nothing else.
     */
    static final List<String> HEAD = asList("节次", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天");

    /** Serves home1.json with some paths answered otherwise, and logs in. */
    private MastActivity start(Object... pathAndReply) throws Exception {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(TeacherHomeTest.DATA)), StandardCharsets.UTF_8));
        // Arguments come in pairs, a path and then its reply, and each pair replaces that path's
        // entry in the fixture; an odd count throws at pathAndReply[i + 1]. For example,
        // start("dcArrangeNew/teacherClassSchedule", new ArrayList<>()) makes that path answer an
        // empty list.
        for (int i = 0; i < pathAndReply.length; i += 2) data.put((String) pathAndReply[i], pathAndReply[i + 1]);
        serve(data.toJSONString());
        return login("teacher1", "123456");
    }

    /** Every cell of the table, empty ones too: header row, then the locked first column, then the other cells row by row. */
    static List<String> cells(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            // Depth-first in child order, so the list follows the order in which the views are
            // nested; an empty TextView still adds "", which is how blank cells keep their place.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(cells(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static List<String> table(BaseActivity a) {
        return cells(a.findViewById(R.id.table_schedule));
    }

    /**
     * Expected list in the order cells() yields: HEAD, then the period labels of the locked
     * column, then the body cells row by row, seven per row, so two periods need 14 rowCells.
     */
    static List<String> grid(List<String> firstColumn, String... rowCells) {
        List<String> out = new ArrayList<>(HEAD);
        out.addAll(firstColumn);
        out.addAll(asList(rowCells));
        return out;
    }

    // ---- 102 我的课表 ----

    /** How far below its row's top the lowest cell sits, over every row of the table. */
    static int cellOffset(View v) {
        int most = 0;
        // Only direct children of a horizontal LinearLayout count as cells of a row, and getTop()
        // gives a cell's offset from the top of that row; a cell that is centred in a taller row
        // gives a positive value.
        boolean row = v instanceof LinearLayout && ((LinearLayout) v).getOrientation() == LinearLayout.HORIZONTAL;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            // The recursion carries the largest offset found anywhere below back up, so a single
            // lowered cell makes the whole result nonzero.
            most = Math.max(most, Math.max(cellOffset(child), row && child instanceof TextView ? child.getTop() : 0));
        }
        return most;
    }

    @Test
    public void myWeekTableCellsStartAtTheTopOfTheirRows() throws Exception {
        tapMenu(start(), 0, 102);
        View table = next(TeacherScheduleActivityNew.class).findViewById(R.id.table_schedule);
        // An explicit 1000 x 1000 px measure and layout gives every child a real position before
        // getTop() is read; on views that were never laid out every top is 0, and the assertion
        // could not fail.
        table.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 1000, 1000);
        assertEquals(0, cellOffset(table));
    }

    @Test
    public void myWeekTableFromTheScheduleCells() throws Exception {
        MastActivity mast = start();
        tapMenu(mast, 0, 102);
        TeacherScheduleActivityNew a = next(TeacherScheduleActivityNew.class);
        assertEquals("我的课表", title(a));
        // The first row holds Monday and Friday. The Friday cell holds two lessons, each ending in
        // a newline, and the second lesson's room is empty, which leaves a blank line before the
        // final newline.
        assertEquals(grid(asList("第一节\n08:00-08:45", "第二节\n08:55-09:40"),
                "语文\n高一1班\n101\n", "", "", "", "语文\n高一1班\n101\n语文\n高一2班\n\n", "", "",
                "", "阅读\n高一1班\n图书馆\n", "", "", "", "", ""), table(a));
    }

    @Test
    public void myTableRefusedShowsThePrompt() throws Exception {
        // A reply with rsphead code 3 and a prompt should surface that prompt as a toast; the test
        // waits for the toast instead of checking it at once.
        MastActivity mast = start("dcArrangeNew/teacherClassSchedule", JSON.parse("{\"rsphead\":{\"code\":3,\"prompt\":\"未排课\"}}"));
        tapMenu(mast, 0, 102);
        waitUntil("prompt", () -> "未排课".equals(toast()));
    }

    @Test
    public void myEmptyTableHasOnlyTheHeader() throws Exception {
        // An empty array gives no period rows, so the table is only the HEAD cells.
        MastActivity mast = start("dcArrangeNew/teacherClassSchedule", new ArrayList<>());
        tapMenu(mast, 0, 102);
        assertEquals(HEAD, table(next(TeacherScheduleActivityNew.class)));
    }

    // ---- 105 课表查询 ----

    private AdminScheduleActivityNew query() throws Exception {
        tapMenu(start(), 0, 105);
        return next(AdminScheduleActivityNew.class);
    }

    @Test
    public void classTableOfTheFirstGradeAndTypeThenAnotherClass() throws Exception {
        AdminScheduleActivityNew a = query();
        // The opening query must ask for gradeId 1 and scheduleType 1, the first entries of the
        // grade and type spinners checked below.
        JSONObject asked = sent("dcArrangeNew/findClassSchedule", 1);
        assertEquals(1, asked.getIntValue("gradeId"));
        assertEquals(1, asked.getIntValue("scheduleType"));
        assertEquals("高一1班的课表", title(a));
        assertEquals(asList("高一", "高二"), TeacherHomeTest.items(a.findViewById(R.id.sp_schedule_class)));
        assertEquals(asList("行政班", "走班"), TeacherHomeTest.items(a.findViewById(R.id.sp_schedule_type)));
        assertEquals(grid(asList("第一节\n08:00-08:45"), "语文\n张老师\n101", "", "", "", "", "", ""), table(a));

        tapToolbar(a, R.id.toolbar_select_class);
        // Choosing the second class in the toolbar dialog retitles the screen and shows that
        // class's cells.
        pick(shown(), 1);
        assertEquals("高一2班的课表", title(a));
        assertEquals(grid(asList("第一节\n08:00-08:45"), "数学\n李老师\n102", "", "", "", "", "", ""), table(a));
    }

    @Test
    public void typeAndGradeSpinnersRequeryAndTheMovingClassPickerFiltersCells() throws Exception {
        AdminScheduleActivityNew a = query();
        // Counting the requests first lets the test name the request that the spinner change makes
        // as before + 1, however many the opening query sent.
        int before = count("dcArrangeNew/findClassSchedule");
        select(a.findViewById(R.id.sp_schedule_type), 1);
        JSONObject asked = sent("dcArrangeNew/findClassSchedule", before + 1);
        assertEquals(2, asked.getIntValue("scheduleType"));
        waitUntil("moving-class table", () -> table(a).contains("第三节\n10:00-10:45"));
        // In the moving-class view a cell lists each teaching group of that period on its own
        // line, as subject, 【teacher】 and headcount.
        assertEquals(grid(asList("第三节\n10:00-10:45"), "物理【王老师】30人\n化学【赵老师】25人", "", "", "", "", "", ""), table(a));

        tapToolbar(a, R.id.toolbar_select_class);
        AlertDialog d = shown();
        assertEquals(asList("物理A班", "化学B班"), asList(d.getListView().getAdapter().getItem(0), d.getListView().getAdapter().getItem(1)));
        // Picking a group narrows the cell to that group's line alone.
        pick(d, 1);
        assertEquals(grid(asList("第三节\n10:00-10:45"), "化学【赵老师】25人", "", "", "", "", "", ""), table(a));

        select(a.findViewById(R.id.sp_schedule_class), 1);
        // Changing the grade queries again with gradeId 2 and scheduleType 1, and afterwards the
        // type spinner offers only 行政班 for that grade.
        asked = lastSent("dcArrangeNew/findClassSchedule", before + 2);
        assertEquals(2, asked.getIntValue("gradeId"));
        assertEquals(1, asked.getIntValue("scheduleType"));
        waitUntil("grade 2 table", () -> table(a).contains("历史\n周老师\n301"));
        assertEquals(asList("行政班"), TeacherHomeTest.items(a.findViewById(R.id.sp_schedule_type)));
    }

    @Test
    public void anyTeachersTableChosenByDepartment() throws Exception {
        AdminScheduleActivityNew a = query();
        tapToolbar(a, R.id.toolbar_query_teacher);
        waitUntil("teacher chooser", () -> shown() != null);
        AlertDialog d = shown();
        ExpandableListView elv = d.findViewById(R.id.elv_select_multi);
        elv.expandGroup(1);
        // Running the main looper after expandGroup lets the expanded child rows exist before
        // getChildView and the click.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        View child = elv.getExpandableListAdapter().getChildView(1, 0, true, null, elv);
        assertEquals("李老师", ((TextView) child.findViewById(R.id.tv_radio_item)).getText().toString());
        // performItemClick needs a flat list position, which is derived here from the packed
        // position of group 1, child 0, so the click lands on 李老师.
        elv.performItemClick(child, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        press(d, AlertDialog.BUTTON_POSITIVE);
        // Confirming sends the chosen teacher's id to the teacher schedule path and opens
        // TeacherScheduleActivityNew titled with that teacher's name.
        assertEquals(1002, sent("dcArrangeNew/teacherClassSchedule", 1).getIntValue("teacherId"));
        TeacherScheduleActivityNew t = next(TeacherScheduleActivityNew.class);
        assertEquals("李老师的课表", title(t));
        assertEquals(grid(asList("第一节\n08:00-08:45"), "", "", "英语\n高一2班\n203\n", "", "", "", ""), table(t));
    }

    @Test
    public void noConditionsMeansNoTable() throws Exception {
        // When findScheduleSelect returns no conditions, the screen shows 查无课表 and never asks for
        // a class schedule.
        tapMenu(start("dcArrangeNew/findScheduleSelect", new ArrayList<>()), 0, 105);
        waitUntil("notice", () -> "查无课表".equals(toast()));
        assertEquals(0, count("dcArrangeNew/findClassSchedule"));
    }
}
