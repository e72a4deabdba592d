/*
 * Draws a combined chart by delegating to one sub-renderer for each data type present, in the
 * chart's draw order. Each drawing pass forwards the canvas to every sub-renderer in list order,
 * so later renderers paint over earlier ones. For highlights, each sub-renderer gets only the
 * entries whose data index matches its own data's position in the combined data, plus any entries
 * with index -1.
 */
package unnamed;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * CombinedChartRenderer class that renders multiple different charts in it's
 * Combined chart view.
 *
 */
public class CombinedChartRenderer extends ChartRenderer {

    protected WeakReference<Chart> chartRef;

    /**
     * subrenderers
     */
    protected List<ChartRenderer> subRenderers;

    /**
     * buffer for the highlights handed to the current sub-renderer
     */
    protected List<HighlightInfo> highlightBuffer = new ArrayList<HighlightInfo>();

    public CombinedChartRenderer(CombinedChart chart, ShapeConfig config, ShapeAttrs attrs) {
        super(config, attrs);
        // The capacity of 5 matches the five draw-order cases handled in createSubRenderers.
        subRenderers = new ArrayList<>(5);
        this.chartRef = new WeakReference<Chart>(chart);
        // The list reflects the chart's data at this point, and it changes only when
        // createSubRenderers is called again.
        createSubRenderers();
    }

    /**
     * Creates the renderers needed for this combined-renderer in the required
     * order. Also takes the DrawOrder into consideration.
     */
    public void createSubRenderers() {
        // Cleared first so that repeated calls do not add duplicates. If the chart has been
        // garbage-collected, the list stays empty and every draw call does nothing.
        subRenderers.clear();

        CombinedChart chart = (CombinedChart) chartRef.get();
        if (chart == null)
            return;

        // A type with null data is skipped. For example, with a draw order of BAR, LINE and only
        // line data set, the list holds just a LineRenderer.
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {

            switch (order) {
                case BAR:
                    if (chart.getBarData() != null)
                        subRenderers.add(new BarRenderer(chart, shapeConfig, shapeAttrs));
                    break;
                case BUBBLE:
                    if (chart.getBubbleData() != null)
                        subRenderers.add(new BubbleRenderer(chart, shapeConfig, shapeAttrs));
                    break;
                case LINE:
                    if (chart.getLineData() != null)
                        subRenderers.add(new LineRenderer(chart, shapeConfig, shapeAttrs));
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null)
                        subRenderers.add(new CandleRenderer(chart, shapeConfig, shapeAttrs));
                    break;
                case SCATTER:
                    if (chart.getScatterData() != null)
                        subRenderers.add(new ScatterRenderer(chart, shapeConfig, shapeAttrs));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initBuffers() {

        for (ChartRenderer renderer : subRenderers) {
            renderer.initBuffers();
        }
    }

    @Override
    public void drawData(Canvas c) {

        for (ChartRenderer renderer : subRenderers) {
            renderer.drawData(c);
        }
    }

    @Override
    public void drawValues(Canvas c) {

        for (ChartRenderer renderer : subRenderers) {
            renderer.drawValues(c);
        }
    }

    @Override
    public void drawExtras(Canvas c) {

        for (ChartRenderer renderer : subRenderers) {
            renderer.drawExtras(c);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, HighlightInfo[] indices) {

        Chart chart = chartRef.get();
        if (chart == null)
            return;

        for (ChartRenderer renderer : subRenderers) {

            com.github.mikephil.charting.data.o00ooO0 data = null;
            if (renderer instanceof BarRenderer)
                data = ((BarRenderer) renderer).chart.getBarData();
            else if (renderer instanceof LineRenderer)
                data = ((LineRenderer) renderer).chart.getLineData();
            else if (renderer instanceof CandleRenderer)
                data = ((CandleRenderer) renderer).chart.getCandleData();
            else if (renderer instanceof ScatterRenderer)
                data = ((ScatterRenderer) renderer).chart.getScatterData();
            else if (renderer instanceof BubbleRenderer)
                data = ((BubbleRenderer) renderer).chart.getBubbleData();

            // This is the position of the renderer's data in the list returned by oOO00ooo(). It
            // is -1 when the renderer type is not matched or its data is absent.
            int dataIndex = data == null ? -1 : ((com.github.mikephil.charting.data.o0O0o00O) chart.getData()).oOO00ooo().indexOf(data);

            // keep only the highlights that belong to this renderer's data
            highlightBuffer.clear();
            for (HighlightInfo highlight : indices) {
                // With bar data at position 0 and line data at 1, highlights indexed 0, 1 and -1
                // give the bar renderer the 0 and -1 entries, and the line renderer the 1 and -1
                // entries.
                if (highlight.getDataIndex() == dataIndex || highlight.getDataIndex() == -1)
                    highlightBuffer.add(highlight);
            }

            // let the renderer draw its own highlights
            renderer.drawHighlighted(c, highlightBuffer.toArray(new HighlightInfo[highlightBuffer.size()]));

        }
    }
}
