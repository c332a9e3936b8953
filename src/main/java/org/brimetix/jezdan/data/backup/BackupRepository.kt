package org.brimetix.jezdan.data.backup
