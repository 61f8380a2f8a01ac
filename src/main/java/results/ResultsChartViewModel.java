package results;

/** Receives the chart type picked on the results chart cards. */
public interface ResultsChartViewModel {

    void onChartTypeSelected(int chartType);
}
