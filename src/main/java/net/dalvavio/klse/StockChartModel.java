/*
 * Gathers chart indicator settings into one object. Each inner class holds one indicator's
 * periods, sizes and an enabled flag. The model keeps one instance of each, with two each of EMA
 * and SMA. Only the close line starts enabled; every other indicator starts off.
 */
package net.dalvavio.klse;

import java.util.ArrayList;

public class StockChartModel {
    enum Color {WHITE, BLACK};

    /**
     * These are inner, non-static classes, so each instance belongs to an enclosing
     * StockChartModel.
     */
    public class EMA{
        int period;
        boolean enabled=false;
    }

    public class SMA{
        int period;
        boolean enabled=false;
    }

    public class BollingerBand{
        int period=20;
        int bandWidth=2;
        boolean enabled=false;
    }

    public class StochRSI{
        int period=100;
        int range=30;
        boolean enabled=false;
        int height=75;
    }

    public class RSI{
        int period=14;
        int range=20;
        boolean enabled=false;
        int height=75;
    }

    public class MACD{
        int period1=26;
        int period2=12;
        int period3=9;
        boolean enabled=false;
        int height=75;

    }

    public class CandleStick{
        boolean enabled=false;
    }

    public class CloseLine{
        boolean enabled=true;
    }

    public class ADX{
        int period=14;
        int height=75;
        boolean enabled=false;
    }

    ArrayList<EMA> ema = new ArrayList<>();
    ArrayList<EMA> sma = new ArrayList<>();
    EMA ema1 = new EMA();
    EMA ema2 = new EMA();
    SMA sma1 = new SMA();
    SMA sma2 = new SMA();
    BollingerBand bollingerBand = new BollingerBand();
    StochRSI stochRSI = new StochRSI();
    RSI rsi = new RSI();
    MACD macd = new MACD();
    CandleStick candleStick = new CandleStick();
    CloseLine closeLine = new CloseLine();
    ADX adx = new ADX();
}
