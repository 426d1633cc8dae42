# menu logo sparkle, continuous
texture /DO/tex/spark.png
loop 1
emit 0
burst 0
rate 8
life 800
speed 0.2 0.6
angle 270 120
gravity 0
size 0.25 0.05
color E0C0E0FF 00FFFFFF
area 10 4
additive 1
follow 1
