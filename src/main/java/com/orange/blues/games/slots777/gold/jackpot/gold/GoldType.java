package com.orange.blues.games.slots777.gold.jackpot.gold;

/**
 * Winning combinations of the slot machine.
 */
public enum GoldType
{
    /**
     * Three matching symbols of one kind give a result from JACKPOT down to BAR. The cherry types
     * cover partial matches.
     */
    JACKPOT,
    SEVEN,
    DOLLAR,
    CHERRY,
    BELL,
    BAR,
    ANY_TWO_CHERRY,
    ANY_ONE_CHERRY
}
