package com.cytaria.memo.omnipotent.ui.home

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Sets how far the content follows a pull (1f: as far as the finger). */
fun SmartRefreshLayout.糴籲貜鱅鱅竈蠶(rate: Float) = setDragRate(rate)

/** Ends the refresh once the list has arrived. */
fun SmartRefreshLayout.蠶爩竈糴鬚籲鬚() = finishRefresh()

/** Ends the load-more once the list has arrived. */
fun SmartRefreshLayout.鬚蠶矡糴() = finishLoadMore()
