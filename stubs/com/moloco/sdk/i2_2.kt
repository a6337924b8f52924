// Stand-in for the Moloco SDK's mediation kinds (renamed i2_2): the mediators whose impression-level revenue it reads.
package com.moloco.sdk

enum class i2_2 { MAX, LEVEL_PLAY }
