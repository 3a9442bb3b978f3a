#!/usr/bin/env bash
# Starts the host example (the Minecraft/Forge stand-in in stubs/minecraft) with the mod, in the game directory run/.
#   stubs/run-example.sh --uuid PLAYER_UUID [--controlling]
# --controlling puts the Controlling stand-in on the class path. The mod is pointed at this machine: MariaDB through
# JDBC_URL and the settings API server through API_URL. Without API_URL, the settings API replacement
# (stubs/settings-api) is started on port 8800 unless it is up already; it stays up after the game ends.
set -euo pipefail
cd "$(dirname "$0")/.."
args=() exclude=controlling-stub
for arg in "$@"; do
  if [[ $arg == --controlling ]]; then exclude=none; else args+=("$arg"); fi
done
mvn -q -B -f stubs/pom.xml install
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -DincludeScope=compile \
  -DexcludeArtifactIds="$exclude"
mkdir -p run && cd run
if [[ -z ${API_URL:-} ]] && ! (exec 3<>/dev/tcp/127.0.0.1/8800) 2>/dev/null; then
  nohup java -jar ../stubs/settings-api/target/settings-api-stub-1.0.jar 8800 >settings-api.log 2>&1 &
  for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/8800) 2>/dev/null && break; sleep 0.1; done
fi
exec java -Dbelovedkeybindings.jdbcUrl="${JDBC_URL:-jdbc:mariadb://127.0.0.1:3306/test?user=root}" \
  -Dbelovedkeybindings.apiUrl="${API_URL:-http://127.0.0.1:8800/api/beloved-keybindings/}" \
  -javaagent:../stubs/minecraft/target/minecraft-forge-stub-1.0.jar=belovedkeybindings.mixins.json \
  -cp "../target/classes:$(cat ../target/classpath.txt)" net.minecraft.client.main.Main "${args[@]}"
