package com.xingin.entities.nns

/** The answer of a lottery a note's next step opened, handed back to the note's page. */
class LotteryResponse
