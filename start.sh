#!/usr/bin/env bash
# The start command: builds the app, then launches it under Robolectric (app.robolectric.RunApp) with the
# stub server running; it prints the screen and reads commands from standard input (see README).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test >&2 </dev/null
exec java ${APP_VARIANT:+-Dapp.variant="$APP_VARIANT"} -Drobolectric.usePreinstrumentedJars=false -Dstubserver.data=stubs/server/data \
  -cp "app/target/test-classes:app/target/classes:$(cat app/target/test-classpath.txt)" \
  org.junit.runner.JUnitCore app.robolectric.RunApp
